/*
 * Shows a card with company, name, post, phone, email and website read from the inherited
 * preferenceHelper, in the stored font, and lets the user save or share an image of it. onCreate
 * binds the six text views and sends card, save and share taps to onClick. It then invokes onClick
 * on the card once so the bottom bar ends up visible. Save and share each capture cardView, wait
 * 3000 ms on a worker thread behind a progress dialog, then read the stored card path. That result
 * and the isCardSaved flag stay in volatile fields so later taps can reuse them.
 */
package com.telrirex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardFourtyFour extends BaseActivity implements View.OnClickListener {
    private TextView tvCardFourtyFourCompany, tvCardFourtyFourName, tvCardFourtyFourPost, tvCardFourtyFourPhone, tvCardFourtyFourEmail, tvCardFourtyFourWeb;
    private ImageButton ivShare;
    private LinearLayout cardView;
    private Typeface custom_font;
    /**
     * Holds the card path taken from preferences after a capture; share checks it for emptiness
     * before reusing it.
     */
    private volatile String path = "";
    /**
     * False until a capture's delay has passed. The save path sets it from the worker thread and
     * the share path from the UI thread, hence volatile.
     */
    private volatile boolean isCardSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_fourty_four);
        tvCardFourtyFourCompany = (TextView) findViewById(R.id.tvCardFourtyFourCompany);
        tvCardFourtyFourName = (TextView) findViewById(R.id.tvCardFourtyFourName);
        tvCardFourtyFourPost = (TextView) findViewById(R.id.tvCardFourtyFourPost);
        tvCardFourtyFourPhone = (TextView) findViewById(R.id.tvCardFourtyFourPhone);
        tvCardFourtyFourEmail = (TextView) findViewById(R.id.tvCardFourtyFourEmail);
        tvCardFourtyFourWeb = (TextView) findViewById(R.id.tvCardFourtyFourWeb);
        cardView = (LinearLayout) findViewById(R.id.llCardFourtyFourMain);
        cardView.setOnClickListener(this);
        // Hidden first because the onClick(cardView) call next inverts visibility, leaving the bar
        // VISIBLE with the bottom_top animation.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);


        // Uses the preferenceHelper inherited from BaseActivity, which this class never assigns;
        // the asset path from getFont becomes one Typeface shared by all six views.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvCardFourtyFourCompany.setTypeface(custom_font);
        tvCardFourtyFourName.setTypeface(custom_font);
        tvCardFourtyFourPost.setTypeface(custom_font);
        tvCardFourtyFourPhone.setTypeface(custom_font);
        tvCardFourtyFourEmail.setTypeface(custom_font);
        tvCardFourtyFourWeb.setTypeface(custom_font);
        // Name is first name, a space, then last name, so A and B give "A B".
        tvCardFourtyFourName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        // The company view shows getTitle, not a separate company value.
        tvCardFourtyFourCompany.setText(preferenceHelper.getTitle());
        tvCardFourtyFourPost.setText(preferenceHelper.getPost());
        tvCardFourtyFourEmail.setText(preferenceHelper.getEmail());
        tvCardFourtyFourWeb.setText(preferenceHelper.getWebSite());
        tvCardFourtyFourPhone.setText(preferenceHelper.getNumber());

    }

    @Override
    public void onClick(View view) {
        // Only the save button, share button and card root ids act; others are ignored.
        switch (view.getId()) {
            case R.id.imgBtnSave:
                // After a completed capture, save no longer captures and only shows the
                // already_saved toast.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardFourtyFour.this, getResources().getString(R.string.creating_card),
                            getResources().getString(R.string.please_wait), false);
                    // Background thread whose only job is a 3000 ms sleep before the dialog is
                    // closed.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                // On interrupt the stack trace is printed and the method continues
                                // as normal.
                                e.printStackTrace();
                            }
                            // View work such as removing the dialog and showing a toast is posted
                            // back to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // Assigned on the worker after posting the UI runnable, so a click on
                            // the UI thread reads them through volatile.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                }
                break;
            case R.id.imgBtnShare:
                // Share without a saved card runs the same capture and wait, then sets the fields
                // and shares inside the UI runnable.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardFourtyFour.this, getResources().getString(R.string.creating_card),
                            getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                    // Updated before shareImage runs, so the next share tap takes
                                    // the else branch and reuses path.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // Example: if save stored an empty path, isCardSaved is true and path is "",
                    // so the flag is cleared and onClick(ivShare) makes one new capture.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardFourtyFourMain:
                // Tapping the card toggles the bottom bar: VISIBLE goes to GONE with top_bottom,
                // and anything else goes to VISIBLE with bottom_top.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bottom));
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));
                }
                break;
        }
    }
}
