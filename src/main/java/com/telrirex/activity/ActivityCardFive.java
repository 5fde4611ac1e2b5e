/*
 * Shows a business card with name, title, subtitle, website, address and number from stored
 * preferences, and lets the user save or share a screenshot of it. onCreate fills and wires the
 * views. onClick toggles the bottom bar on card taps and runs save or share. Both save and share
 * capture cardView, pause three seconds on a worker thread, then close the progress dialog on the
 * UI thread. The volatile isCardSaved and path fields carry the result of a capture between
 * threads and between taps.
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

public class ActivityCardFive extends BaseActivity implements View.OnClickListener {
    private TextView tvName;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvWebSite;
    private TextView tvAddress;
    private TextView tvNumber;
    private ImageButton ivShare;
    private LinearLayout cardView;
    private Typeface custom_font;
    /**
     * Turns true once a capture has passed its pause. It is written on a worker or UI thread and
     * read on the UI thread, hence volatile.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Stored card path after a capture. If it is empty, the next share tap captures again.
     */
    private volatile String path = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A card tap flips the bottom bar between VISIBLE and GONE, animating with bottom_top
            // on show and top_bottom on hide.
            case R.id.llCardFiveMain:
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    Animation topBottom = AnimationUtils.loadAnimation(this, R.anim.top_bottom);
                    findViewById(R.id.llIncludeBottom).setAnimation(topBottom);
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_top);
                    findViewById(R.id.llIncludeBottom).setAnimation(bottomUp);
                }
                break;
            case R.id.imgBtnSave:
                // Save only captures while isCardSaved is false. Afterwards each tap shows the
                // already-saved toast instead.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Fixed 3000 ms wait before the card path is read. An interrupt is
                                // only printed, and the steps that follow still run.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // These writes happen on the worker thread, so they may land before
                            // the posted dialog dismissal runs.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                }
                break;
            case R.id.imgBtnShare:
                // Share on an unsaved card repeats the save sequence and then calls shareImage
                // with the new path.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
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
                                    // In the share flow the flag, path and share all run together
                                    // on the UI thread, right after the pause.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // A non-empty saved path is shared directly, with no new capture.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        // An empty path clears the flag and re-enters onClick(ivShare), which now
                        // takes the capture branch. The recursion stops after one call.
                        isCardSaved = false;
                        onClick(ivShare);
                    }

                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_five);
        tvName = (TextView) findViewById(R.id.tvCardFiveName);
        tvTitle = (TextView) findViewById(R.id.tvCardFiveTitle);
        tvSubTitle = (TextView) findViewById(R.id.tvCardFiveSubTitle);
        tvWebSite = (TextView) findViewById(R.id.tvCardFiveWebsite);
        tvAddress = (TextView) findViewById(R.id.tvCardFiveAddress);
        tvNumber = (TextView) findViewById(R.id.tvCardFiveNumber);
        cardView = (LinearLayout) findViewById(R.id.llCardFiveMain);
        cardView.setOnClickListener(this);
        // Setting GONE and then calling onClick(cardView) leaves the bar VISIBLE with the slide-in
        // animation when the screen opens.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // The font asset path comes from the inherited preferenceHelper and is applied to all six
        // text views.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvName.setTypeface(custom_font);
        tvTitle.setTypeface(custom_font);
        tvSubTitle.setTypeface(custom_font);
        tvWebSite.setTypeface(custom_font);
        tvAddress.setTypeface(custom_font);
        tvNumber.setTypeface(custom_font);

        // First and last name are joined with one space, so first name X and last name Y show as
        // "X Y".
        tvName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvTitle.setText(preferenceHelper.getTitle());
        tvSubTitle.setText(preferenceHelper.getSubTitle());
        tvWebSite.setText(preferenceHelper.getWebSite());
        tvAddress.setText(preferenceHelper.getAddress());
        tvNumber.setText(preferenceHelper.getNumber());
    }
}
