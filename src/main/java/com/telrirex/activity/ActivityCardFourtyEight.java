/*
 * Shows a card with name, phone, address, email and website taken from the inherited
 * preferenceHelper, and lets the user save or share an image of it. onCreate binds the five text
 * views, routes card, save and share taps to onClick, and fires onClick once on the card so the
 * bottom bar opens shown. Save and share each capture cardView, keep a progress dialog up for a
 * 3000 ms worker sleep, and then take the card path from preferences. The volatile isCardSaved and
 * path let later taps skip the capture.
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

public class ActivityCardFourtyEight extends BaseActivity implements View.OnClickListener {
    private TextView tvCardFourtyEightName, tvCardFourtyEightPhone, tvCardFourtyEightAddress, tvCardFourtyEightEmail, tvCardFourtyEightWeb;
    private ImageButton ivShare;
    private LinearLayout cardView;
    private Typeface custom_font;
    /**
     * Empty until a capture's delay ends; an empty value on a later share tap causes one more
     * capture.
     */
    private volatile String path = "";
    /**
     * Guards both buttons: false means the next save or share captures the card, true means save
     * only warns and share uses path.
     */
    private volatile boolean isCardSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_fourty_eight);

        tvCardFourtyEightName = (TextView) findViewById(R.id.tvCardFourtyEightName);
        tvCardFourtyEightPhone = (TextView) findViewById(R.id.tvCardFourtyEightPhone);
        tvCardFourtyEightAddress = (TextView) findViewById(R.id.tvCardFourtyEightAddress);
        tvCardFourtyEightEmail = (TextView) findViewById(R.id.tvCardFourtyEightEmail);
        tvCardFourtyEightWeb = (TextView) findViewById(R.id.tvCardFourtyEightWeb);

        cardView = (LinearLayout) findViewById(R.id.llCardFourtyEightMain);
        cardView.setOnClickListener(this);
        // Set GONE so the onClick(cardView) that follows turns it VISIBLE with the bottom_top
        // animation.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // preferenceHelper is the field inherited from BaseActivity; nothing in this class assigns
        // it before this first use.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvCardFourtyEightName.setTypeface(custom_font);
        tvCardFourtyEightPhone.setTypeface(custom_font);
        tvCardFourtyEightAddress.setTypeface(custom_font);
        tvCardFourtyEightEmail.setTypeface(custom_font);
        tvCardFourtyEightWeb.setTypeface(custom_font);
        // First and last name are joined with a single space, for example A and B become "A B".
        tvCardFourtyEightName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCardFourtyEightEmail.setText(preferenceHelper.getEmail());
        tvCardFourtyEightWeb.setText(preferenceHelper.getWebSite());
        tvCardFourtyEightAddress.setText(preferenceHelper.getAddress());
        tvCardFourtyEightPhone.setText(preferenceHelper.getNumber());
    }

    @Override
    public void onClick(View v) {
        // Three ids are handled; a tap from any other view does nothing here.
        switch (v.getId()) {
            case R.id.imgBtnSave:
                // Skipped once isCardSaved is true, so at most one save capture succeeds; later
                // taps only show already_saved.
                if (!isCardSaved) {

                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardFourtyEight.this, getResources().getString(R.string.creating_card),
                            getResources().getString(R.string.please_wait), false);
                    // The only work on this thread is the 3000 ms sleep that keeps the dialog
                    // visible.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                // When interrupted, the trace is printed and the rest of run still
                                // executes.
                                e.printStackTrace();
                            }
                            // Dialog removal and the toast go through runOnUiThread because they
                            // touch views.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // These writes happen on the worker after the post, so their order
                            // relative to the toast is not fixed; volatile lets the next UI-thread
                            // click read them.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                }
                break;
            case R.id.imgBtnShare:
                // With no saved card, share repeats the save capture and delay, then shares the
                // freshly stored path.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardFourtyEight.this, getResources().getString(R.string.creating_card),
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
                                    // Fields are updated on the UI thread before sharing, so a
                                    // second share tap reuses path without another capture.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // Example: a save whose stored path was empty leaves isCardSaved true and path
                    // "", so the flag is reset and onClick(ivShare) captures again.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardFourtyEightMain:
                // Card taps toggle the bottom bar: shown becomes hidden with top_bottom, and any
                // other state becomes shown with bottom_top.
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
