/*
 * Shows one business card layout filled from stored profile values, and lets the user save a
 * screenshot of it or share that image. onCreate binds the views, applies the stored font and
 * text, and routes every tap to onClick, which branches on the view id. Save and share both
 * request a screenshot, keep a progress dialog up for a fixed three seconds on a worker thread,
 * then report success on the UI thread. The isCardSaved flag and path field are shared between
 * those threads and let later taps reuse the first image.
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

public class ActivityCardEight extends BaseActivity implements View.OnClickListener {

    private TextView tvName, tvEmail, tvWebSite, tvNumber;
    /**
     * Becomes true once a capture's wait has finished; after that, save only shows the
     * already-saved toast and share reuses path. It is volatile because the save branch writes it
     * from a worker thread.
     */
    private volatile boolean isCardSaved = false;
    private ImageButton ivShare;
    private LinearLayout cardView;
    private Typeface custom_font;
    /**
     * Card image path read from preferences after a capture. It stays empty until then, and an
     * empty value makes share run a fresh capture.
     */
    private volatile String path = "";

    /*
       Toggles the bottom bar when the card is tapped, saves a screenshot of the card
       or saves and shares it.
    */
    @Override
    public void onClick(final View view) {

        switch (view.getId()) {

            case R.id.llCardEightMain: {

                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {

                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.top_bottom));
                } else {

                    findViewById(R.id.llIncludeBottom).setVisibility(View.
                            VISIBLE);
                    findViewById(R.id.llIncludeBottom).
                            setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));
                }
                break;
            }

            case R.id.imgBtnSave: {

                if (!isCardSaved) {

                    // The screenshot is requested here on the UI thread; the worker thread below
                    // does no capture work and only waits.
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().
                            getString(R.string.creating_card), getResources().
                            getString(R.string.please_wait), false);

                    new Thread(new Runnable() {

                        public void run() {

                            try {

                                // The worker waits a fixed 3000 ms. Nothing returned by
                                // takeScreenShot is checked, so the dialog closes after that time
                                // whether or not the image was written.
                                Thread.sleep(3000);

                            } catch (InterruptedException e) {

                                // An interrupt only logs the trace; the flow still dismisses the
                                // dialog and marks the card saved, possibly early.
                                e.printStackTrace();
                            }

                            runOnUiThread(new Runnable() {

                                public void run() {

                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().
                                            getString(R.string.saved_in_gallery),
                                            Toast.LENGTH_LONG).show();
                                }
                            });

                            // These are written on the worker thread right after posting the
                            // toast, so they are not ordered with that runnable. Until they land,
                            // isCardSaved is still false, and another Save tap would start a
                            // second capture.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }

                    }).start();
                } else {

                    CommonUtils.showToast(getResources().
                            getString(R.string.already_saved), ActivityCardEight.this);
                }
                break;
            }

            case R.id.imgBtnShare: {

                if (!isCardSaved) {

                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().
                            getString(R.string.creating_card), getResources().
                            getString(R.string.please_wait), false);

                    new Thread(new Runnable() {

                        public void run() {

                            try {

                                Thread.sleep(3000);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            runOnUiThread(new Runnable() {

                                public void run() {

                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().
                                            getString(R.string.saved_in_gallery),
                                            Toast.LENGTH_LONG).show();

                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    // Share reads the card path from preferences again rather than
                                    // using the path field just set; both come from the same
                                    // getter.
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }

                    }).start();
                } else {

                    // Already saved: a non-empty path is shared directly with no new screenshot,
                    // so the image shows the card as first captured.
                    if (!TextUtils.isEmpty(path)) {

                        shareImage(path);
                    } else {

                        // No saved path: save the card again, then share it
                        isCardSaved = false;
                        // With the flag cleared, this call takes the capture branch above, so the
                        // recursion goes only one level deep.
                        onClick(ivShare);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_eight);

        tvName = (TextView) findViewById(R.id.tvCardEightName);
        tvEmail = (TextView) findViewById(R.id.tvCardEightEmail);
        tvWebSite = (TextView) findViewById(R.id.tvCardEightWebsite);
        tvNumber = (TextView) findViewById(R.id.tvCardEightNumber);

        cardView = (LinearLayout) findViewById(R.id.llCardEightMain);
        cardView.setOnClickListener(this);

        // The bar is hidden first so that the onClick(cardView) call below takes the else branch
        // and slides it in.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);

        // Shows the bottom bar with its animation
        onClick(cardView);

        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

        tvName.setTypeface(custom_font);
        tvEmail.setTypeface(custom_font);
        tvWebSite.setTypeface(custom_font);
        tvNumber.setTypeface(custom_font);

        // The name is first and last name joined by one space, e.g. "Ann" and "Lee" give "Ann
        // Lee"; an empty last name leaves a trailing space.
        tvName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvEmail.setText(preferenceHelper.getEmail());
        tvWebSite.setText(preferenceHelper.getWebSite());
        tvNumber.setText(preferenceHelper.getNumber());
    }
}
