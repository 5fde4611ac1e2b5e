/*
 * Shows a business card layout filled with the user's details from preferenceHelper, all set in
 * one font also taken from preferences, and lets the user save or share it. Every click goes
 * through the one onClick switch: a card tap toggles the bottom bar, and the save and share
 * buttons both pass the card layout to CommonUtils.takeScreenShot, show a progress dialog, wait
 * 3000 ms on a worker thread and then read preferenceHelper.getCardPath(). The volatile fields
 * isCardSaved and path keep that result for later taps.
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

public class ActivityCardTwentyEight extends BaseActivity implements View.OnClickListener {
    private TextView tvName, tvCompany, tvNumber, tvPost, tvEmail, tvWebSite, tvAddress;
    private LinearLayout cardView;
    private Typeface custom_font;

    private ImageButton ivShare;
    /**
     * Starts false and turns true once a save or share pass has finished its wait. While it is
     * true, save only shows the already-saved toast and share reuses path. It is volatile so that
     * a write made on the worker thread is seen by later taps on the UI thread.
     */
    private volatile boolean isCardSaved = false;
    private volatile String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_twenty_eight);
        tvName = (TextView) findViewById(R.id.tvCardTwentyEightName);
        tvCompany = (TextView) findViewById(R.id.tvCardTwentyEightCompany);
        tvPost = (TextView) findViewById(R.id.tvCardTwentyEightPost);
        tvEmail = (TextView) findViewById(R.id.tvCardTwentyEightEmail);
        tvWebSite = (TextView) findViewById(R.id.tvCardTwentyEightWeb);
        tvAddress = (TextView) findViewById(R.id.tvCardTwentyEightAddress);
        tvNumber = (TextView) findViewById(R.id.tvCardTwentyEightPhone);
        cardView = (LinearLayout) findViewById(R.id.llCardTwentyEightMain);
        cardView.setOnClickListener(this);
        // The bar is forced to GONE so that the onClick(cardView) call below flips it. GONE fails
        // the VISIBLE test, so the bar becomes VISIBLE with the bottom_top animation, and the
        // screen opens with the bar shown.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);
        ivShare=(ImageButton)findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvName.setTypeface(custom_font);
        tvCompany.setTypeface(custom_font);
        tvPost.setTypeface(custom_font);
        tvEmail.setTypeface(custom_font);
        tvWebSite.setTypeface(custom_font);
        tvAddress.setTypeface(custom_font);
        tvNumber.setTypeface(custom_font);


        // Joins the first and last names with a single space, so Ada and Lee become "Ada Lee".
        tvName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCompany.setText(preferenceHelper.getTitle());
        tvPost.setText(preferenceHelper.getPost());
        tvEmail.setText(preferenceHelper.getEmail());
        tvWebSite.setText(preferenceHelper.getWebSite());
        tvAddress.setText(preferenceHelper.getAddress());
        tvNumber.setText(preferenceHelper.getNumber());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave://save
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardTwentyEight.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    // The worker sleeps 3000 ms before it closes the dialog and reads the card
                    // path. If the sleep is interrupted, the trace is printed and the code carries
                    // on as if the wait had ended.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The dialog and toast touch views, so they are posted to the UI
                            // thread. The flag and path are then set here on the worker thread,
                            // right after the post rather than after the toast has run.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();


                        }
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                }
                break;
            case R.id.imgBtnShare://share
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardTwentyEight.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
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
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });

                        }
                    }).start();
                } else {
                    // When the card is already saved, the stored path is shared without a new
                    // capture. If path is empty, the flag is cleared and onClick(ivShare) runs
                    // again. That call sees isCardSaved as false and takes the capture branch, so
                    // it recurses only one level.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardTwentyEightMain:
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
