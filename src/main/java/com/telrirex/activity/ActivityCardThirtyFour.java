/*
 * Renders a company card from preferenceHelper (title, subtitle, address, website, phone and
 * email) in a custom font, and offers save and share of its image. After binding views, onCreate
 * hides the bottom bar and calls the card-tap toggle, so the bar starts visible with the
 * bottom_top animation. Save and share both capture the card layout, then a worker thread waits
 * three seconds behind a progress dialog before marking the card saved and storing its path. Share
 * uses the stored path when present, and otherwise resets the flag and starts a new capture.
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

public class ActivityCardThirtyFour extends BaseActivity implements View.OnClickListener {

    /**
     * Six text views, each given custom_font and one preferenceHelper value; this card shows no
     * person's name or post.
     */
    private TextView tvCardThirtyFourCompany, tvCardThirtyFourSubtitle, tvCardThirtyFourAddress,
            tvCardThirtyFourWeb, tvCardThirtyFourPhone, tvCardThirtyFourEmail;
    /**
     * Captured by takeScreenShot; tapping it toggles llIncludeBottom.
     */
    private LinearLayout cardView;
    private Typeface custom_font;
    private ImageButton ivShare;

    /**
     * True once a capture's three-second wait has ended; volatile because it is written off the UI
     * thread.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Card path from preferenceHelper, empty before any capture completes.
     */
    private volatile String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_thirty_four);
        tvCardThirtyFourCompany = (TextView) findViewById(R.id.tvCardThirtyFourCompany);
        tvCardThirtyFourSubtitle = (TextView) findViewById(R.id.tvCardThirtyFourSubtitle);
        tvCardThirtyFourAddress = (TextView) findViewById(R.id.tvCardThirtyFourAddress);
        tvCardThirtyFourWeb = (TextView) findViewById(R.id.tvCardThirtyFourWeb);
        tvCardThirtyFourPhone = (TextView) findViewById(R.id.tvCardThirtyFourPhone);
        tvCardThirtyFourEmail = (TextView) findViewById(R.id.tvCardThirtyFourEmail);

        // Needed before onClick(cardView) below, which selects the toggle case by this view's id.
        cardView = (LinearLayout) findViewById(R.id.llCardThirtyFourMain);
        cardView.setOnClickListener(this);

        // Starting from GONE means the following toggle always shows the bar with bottom_top.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);

        // Runs before ivShare is bound, which is fine because the card case does not use it.
        onClick(cardView);

        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // The font name returned by preferenceHelper is looked up under the app's assets.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

        tvCardThirtyFourCompany.setTypeface(custom_font);
        tvCardThirtyFourSubtitle.setTypeface(custom_font);
        tvCardThirtyFourAddress.setTypeface(custom_font);
        tvCardThirtyFourWeb.setTypeface(custom_font);
        tvCardThirtyFourPhone.setTypeface(custom_font);
        tvCardThirtyFourEmail.setTypeface(custom_font);

        // Company line shows the title and the line below it the subtitle.
        tvCardThirtyFourCompany.setText(preferenceHelper.getTitle());
        tvCardThirtyFourSubtitle.setText(preferenceHelper.getSubTitle());

        tvCardThirtyFourEmail.setText(preferenceHelper.getEmail());
        tvCardThirtyFourWeb.setText(preferenceHelper.getWebSite());
        tvCardThirtyFourAddress.setText(preferenceHelper.getAddress());
        tvCardThirtyFourPhone.setText(preferenceHelper.getNumber());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave:
                // Only an unsaved card is captured; a repeated save just toasts already_saved.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());

                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtyFour.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // Fixed 3000 ms wait; interruption prints the trace and continues
                                // to the steps below.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Dialog removal and the toast are view operations, so they run via
                            // runOnUiThread.
                            ActivityCardThirtyFour.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // These run on the worker thread right after posting, possibly before
                            // the dialog is gone; volatile carries them to later clicks.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();
                } else
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardThirtyFour.this);
                break;
            case R.id.imgBtnShare:
                // First share: capture, wait, then share from inside the posted UI runnable.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtyFour.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ActivityCardThirtyFour.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();

                                    // Here the flag and path are set on the UI thread immediately
                                    // before shareImage gets preferenceHelper's path.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // isEmpty covers both null and "", so a saved card without a path is captured
                    // again.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        // With the flag cleared, onClick(ivShare) takes the capture branch, so it
                        // recurses only once.
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardThirtyFourMain:
                // VISIBLE switches to GONE with top_bottom; any other state switches to VISIBLE
                // with bottom_top.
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
