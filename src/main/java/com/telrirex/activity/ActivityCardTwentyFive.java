/*
 * Shows a business card with a subtitle line and no website, filled from preferenceHelper values
 * and set in one font read from preferences, and lets the user save or share it. onCreate binds
 * the views and hides the bottom bar, then calls onClick with the card so that the bar is toggled
 * back on. Save and share both capture the card layout through CommonUtils, hold a progress dialog
 * for 3000 ms on a worker thread and then read the card path from preferences. They differ in
 * which thread records the result and in whether shareImage follows.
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

public class ActivityCardTwentyFive extends BaseActivity implements View.OnClickListener {

    TextView tvCardTwentyFiveCompany, tvCardTwentyFiveSubtitle, tvCardTwentyFiveName,
            tvCardTwentyFivePost, tvCardTwentyFiveAddress, tvCardTwentyFivePhone, tvCardTwentyFiveEmail;
    private LinearLayout cardView;
    private Typeface custom_font;

    private ImageButton ivShare;
    /**
     * The flag and the path are both written after the 3000 ms wait and read on later taps. They
     * are volatile because the save branch writes them from a worker thread.
     */
    private volatile boolean isCardSaved = false;
    private volatile String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_twenty_five);
        tvCardTwentyFiveCompany = (TextView) findViewById(R.id.tvCardTwentyFiveCompany);
        tvCardTwentyFiveSubtitle = (TextView) findViewById(R.id.tvCardTwentyFiveSubtitle);
        tvCardTwentyFiveName = (TextView) findViewById(R.id.tvCardTwentyFiveName);
        tvCardTwentyFivePost = (TextView) findViewById(R.id.tvCardTwentyFivePost);
        tvCardTwentyFiveAddress = (TextView) findViewById(R.id.tvCardTwentyFiveAddress);
        tvCardTwentyFivePhone = (TextView) findViewById(R.id.tvCardTwentyFivePhone);
        tvCardTwentyFiveEmail = (TextView) findViewById(R.id.tvCardTwentyFiveEmail);
        cardView = (LinearLayout) findViewById(R.id.llCardTwentyFiveMain);
        cardView.setOnClickListener(this);
        // This must run before onClick(cardView). Starting from GONE, the toggle turns the bar
        // VISIBLE with the bottom_top animation.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        // This runs before ivShare is assigned, which works because the card case only touches
        // llIncludeBottom.
        onClick(cardView);
        ivShare=(ImageButton)findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // The asset path for the font comes from preferences, and the one Typeface is shared by
        // all seven text views.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

        tvCardTwentyFiveCompany.setTypeface(custom_font);
        tvCardTwentyFiveSubtitle.setTypeface(custom_font);
        tvCardTwentyFiveName.setTypeface(custom_font);
        tvCardTwentyFivePost.setTypeface(custom_font);
        tvCardTwentyFiveAddress.setTypeface(custom_font);
        tvCardTwentyFivePhone.setTypeface(custom_font);
        tvCardTwentyFiveEmail.setTypeface(custom_font);

        tvCardTwentyFiveName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCardTwentyFiveEmail.setText(preferenceHelper.getEmail());
        tvCardTwentyFivePhone.setText(preferenceHelper.getNumber());
        tvCardTwentyFiveCompany.setText(preferenceHelper.getTitle());
        // The subtitle line is filled from getSubTitle(). The other two card layouts here fill a
        // website line in its place.
        tvCardTwentyFiveSubtitle.setText(preferenceHelper.getSubTitle());
        tvCardTwentyFivePost.setText(preferenceHelper.getPost());
        tvCardTwentyFiveAddress.setText(preferenceHelper.getAddress());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave://save
                // A capture only happens while nothing has been recorded yet. Otherwise the user
                // just gets the already-saved toast.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardTwentyFive.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    // The fixed 3000 ms sleep is the only wait before getCardPath() is read. An
                    // InterruptedException is printed and the code goes on as normal.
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
                // The capture and wait are the same as for save, but here the flag, the path and
                // the shareImage call all run inside the UI-thread runnable, after the dialog is
                // removed.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardTwentyFive.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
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
                                    // This passes a fresh read of getCardPath() instead of the
                                    // path field just set from the same call.
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });

                        }
                    }).start();
                } else {
                    // An empty path with the flag set clears the flag and calls onClick(ivShare)
                    // again. That inner call takes the capture branch, so the recursion stops
                    // after one level.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardTwentyFiveMain:
                // Each card tap flips the bar. VISIBLE becomes GONE with the top_bottom animation,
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
