/*
 * Shows a business card filled from values kept in PreferenceHelper, in a font whose asset path is
 * also kept there, and lets the user save or share an image of it. onCreate binds seven text views
 * and sends taps on the card, save and share buttons to the one onClick handler. It then calls
 * onClick once so the bottom bar starts shown. Save and share both capture cardView with
 * CommonUtils.takeScreenShot, hold a progress dialog for 3000 ms on a worker thread, then read the
 * stored card path. isCardSaved and path carry that result from one tap to the next.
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
import com.telrirex.utills.PreferenceHelper;

public class ActivityCardFourteen extends BaseActivity implements View.OnClickListener {
    TextView tvCardFourteenCompany, tvCardFourteenCompanySubtitle, tvCardFourteenName, tvCardFourteenPost, tvCardFourteenPhone, tvCardFourteenEmail, tvCardFourteenWebsite;
    private ImageButton ivShare;
    private LinearLayout cardView;
    private Typeface custom_font;
    /**
     * Card path read from preferences after a capture's delay; if it is empty, the share button
     * runs a fresh capture instead of sharing.
     */
    private volatile String path = "";
    /**
     * Becomes true after the first capture: on the worker thread for save, on the UI thread for
     * share. While it is true, save only shows a toast and share reuses path. Both fields are
     * volatile because the save worker writes them and UI-thread clicks read them.
     */
    private volatile boolean isCardSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_fourteen);
        tvCardFourteenCompany = (TextView) findViewById(R.id.tvCardFourteenCompany);
        tvCardFourteenCompanySubtitle = (TextView) findViewById(R.id.tvCardFourteenCompanySubtitle);
        tvCardFourteenName = (TextView) findViewById(R.id.tvCardFourteenName);
        tvCardFourteenPost = (TextView) findViewById(R.id.tvCardFourteenPost);
        tvCardFourteenPhone = (TextView) findViewById(R.id.tvCardFourteenPhone);
        tvCardFourteenEmail = (TextView) findViewById(R.id.tvCardFourteenEmail);
        tvCardFourteenWebsite = (TextView) findViewById(R.id.tvCardFourteenWebsite);
        cardView = (LinearLayout) findViewById(R.id.llCardFourteenMain);
        if (!cardView.equals(null)) {
            cardView.setOnClickListener(this);
            // Hidden first so that the onClick(cardView) call below flips the bar to VISIBLE with
            // the bottom_top animation; the bar therefore opens shown.
            findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
            onClick(cardView);
            ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
            findViewById(R.id.imgBtnSave).setOnClickListener(this);
            ivShare.setOnClickListener(this);
            // Created here before any getter below runs; the font and every text on the card come
            // from it.
            preferenceHelper = new PreferenceHelper(this);
            // getFont yields an asset path, and the one Typeface built from it is applied to all
            // seven views.
            custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
            tvCardFourteenCompany.setTypeface(custom_font);
            tvCardFourteenCompanySubtitle.setTypeface(custom_font);
            tvCardFourteenName.setTypeface(custom_font);
            tvCardFourteenPost.setTypeface(custom_font);
            tvCardFourteenPhone.setTypeface(custom_font);
            tvCardFourteenEmail.setTypeface(custom_font);
            tvCardFourteenWebsite.setTypeface(custom_font);
            // Joined with one space, so first name A and last name B give "A B"; if both are empty
            // the view still shows the single space.
            tvCardFourteenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
            tvCardFourteenEmail.setText(preferenceHelper.getEmail());
            tvCardFourteenCompany.setText(preferenceHelper.getTitle());
            tvCardFourteenPost.setText(preferenceHelper.getPost());
            tvCardFourteenPhone.setText(preferenceHelper.getNumber());
            tvCardFourteenCompanySubtitle.setText(preferenceHelper.getSubTitle());
            tvCardFourteenWebsite.setText(preferenceHelper.getWebSite());
        }
    }


    @Override
    public void onClick(View view) {
        // Only the save button, the share button and the card root are handled; any other id
        // leaves the switch with no effect.
        switch (view.getId()) {
            case R.id.imgBtnSave:
                // Once isCardSaved is set, a later save tap does no capture and only shows the
                // already_saved toast.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardFourteen.this, getResources().getString(R.string.creating_card),
                            getResources().getString(R.string.please_wait), false);
                    // The worker does nothing but sleep 3000 ms; the dialog is taken down only
                    // after that fixed delay.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                // An interrupt only prints the trace; the dialog is still removed
                                // and both fields still set.
                                e.printStackTrace();
                            }
                            // Closing the dialog and showing a toast are UI work, so they are
                            // posted to the UI thread instead of running on this worker.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // Written on the worker right after posting, so they may land before
                            // or after the toast runs; a click on the UI thread sees them through
                            // volatile.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                }
                break;
            case R.id.imgBtnShare:
                // An unsaved share does the same capture and 3000 ms wait, then sets the fields
                // and shares, all in one UI-thread step.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardFourteen.this, getResources().getString(R.string.creating_card),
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
                                    // Set before shareImage so a second share tap goes straight to
                                    // the else branch and reuses path.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // Example: if a save stored an empty path, isCardSaved is true but path is "",
                    // so the flag is cleared and onClick(ivShare) re-enters the capture branch
                    // above once.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;

            case R.id.llCardFourteenMain:
                // A tap on the card toggles the bottom bar: VISIBLE becomes GONE with top_bottom,
                // and any other state becomes VISIBLE with bottom_top.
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
