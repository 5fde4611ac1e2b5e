/*
 * Displays a card with name, company, post and contact details from preferenceHelper in a custom
 * font, and saves or shares an image of it. onCreate binds the views, then forces the bottom bar
 * to GONE and runs the card-tap toggle once, so the bar opens with its bottom_top animation. Save
 * and share capture the card layout, wait three seconds on a worker thread behind a progress
 * dialog, and then record that the card is saved along with its path. Share reuses the recorded
 * path when one exists, and otherwise clears the flag and captures again.
 */
package com.telrirex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardThirtyFive extends BaseActivity implements View.OnClickListener {
    private Typeface custom_font;
    /**
     * Seven text views; all get custom_font and one preferenceHelper value.
     */
    private TextView tvCardThirtyFiveCompany, tvCardThirtyFiveName, tvCardThirtyFivePost, tvCardThirtyFiveAddress,
            tvCardThirtyFiveWeb, tvCardThirtyFivePhone, tvCardThirtyFiveEmail;
    /**
     * Layout that takeScreenShot captures and whose tap shows or hides llIncludeBottom.
     */
    private LinearLayout cardView;
    private ImageButton ivShare;
    /**
     * Guards against repeated captures; volatile since a worker thread writes it and UI-thread
     * clicks read it.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Path of the captured card; "" until a capture finishes.
     */
    private volatile String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_thirty_five);

        tvCardThirtyFiveCompany = (TextView) findViewById(R.id.tvCardThirtyFiveCompany);
        tvCardThirtyFiveName = (TextView) findViewById(R.id.tvCardThirtyFiveName);
        tvCardThirtyFivePost = (TextView) findViewById(R.id.tvCardThirtyFivePost);
        tvCardThirtyFiveAddress = (TextView) findViewById(R.id.tvCardThirtyFiveAddress);
        tvCardThirtyFiveWeb = (TextView) findViewById(R.id.tvCardThirtyFiveWeb);
        tvCardThirtyFivePhone = (TextView) findViewById(R.id.tvCardThirtyFivePhone);
        tvCardThirtyFiveEmail = (TextView) findViewById(R.id.tvCardThirtyFiveEmail);

        // Assigned before onClick(cardView) below, which needs its id to reach the toggle case.
        cardView = (LinearLayout) findViewById(R.id.llCardThirtyFiveMain);
        cardView.setOnClickListener(this);

        // With the bar forced to GONE, the toggle below always takes its VISIBLE branch, so the
        // bar slides in on start.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        // ivShare is not yet bound here; the card case does not read it.
        onClick(cardView);

        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // createFromAsset looks up the font name given by preferenceHelper in the app's assets.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

        tvCardThirtyFiveCompany.setTypeface(custom_font);
        tvCardThirtyFiveName.setTypeface(custom_font);
        tvCardThirtyFivePost.setTypeface(custom_font);
        tvCardThirtyFiveAddress.setTypeface(custom_font);
        tvCardThirtyFiveWeb.setTypeface(custom_font);
        tvCardThirtyFivePhone.setTypeface(custom_font);
        tvCardThirtyFiveEmail.setTypeface(custom_font);

        // Name is first name, one space, last name: "A" and "B" display as "A B".
        tvCardThirtyFiveName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCardThirtyFiveCompany.setText(preferenceHelper.getTitle());
        tvCardThirtyFivePost.setText(preferenceHelper.getPost());

        tvCardThirtyFiveEmail.setText(preferenceHelper.getEmail());
        tvCardThirtyFiveWeb.setText(preferenceHelper.getWebSite());
        tvCardThirtyFiveAddress.setText(preferenceHelper.getAddress());
        tvCardThirtyFivePhone.setText(preferenceHelper.getNumber());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave:
                // Capture only on the first save; afterwards the else branch just toasts
                // already_saved.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtyFive.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);

                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // Waits 3000 ms before dismissing the dialog; if interrupted, the
                                // stack trace is printed and the rest still runs.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // View work must happen on the UI thread, hence the post.
                            ActivityCardThirtyFive.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // Set from the worker thread, possibly before the posted dismissal has
                            // run; later clicks see these values through volatile.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();
                } else
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardThirtyFive.this);

                break;
            case R.id.imgBtnShare:
                // Unsaved card: capture, wait three seconds, then share inside the posted UI
                // runnable.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());

                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtyFive.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ActivityCardThirtyFive.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();

                                    // Flag and path are set on the UI thread here, then the path
                                    // from preferenceHelper goes to shareImage.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // A null or empty path counts as missing, so the card is captured again rather
                    // than sharing nothing.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        // Resetting the flag makes the recursive onClick(ivShare) take the capture
                        // branch; it cannot recurse further, because the flag is now false.
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardThirtyFiveMain:
                // A visible bar hides with top_bottom; otherwise it shows with bottom_top.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    Animation animPush = AnimationUtils.loadAnimation(this, R.anim.top_bottom);
                    findViewById(R.id.llIncludeBottom).setAnimation(animPush);
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    Animation animPush = AnimationUtils.loadAnimation(this, R.anim.bottom_top);
                    findViewById(R.id.llIncludeBottom).setAnimation(animPush);
                }
                break;
        }
    }
}
