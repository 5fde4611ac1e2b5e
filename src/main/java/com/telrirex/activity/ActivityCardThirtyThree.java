/*
 * Builds a business card from the values stored in preferenceHelper and lets the user save or
 * share a screenshot of it. onCreate binds seven text views, gives them one typeface, fills them,
 * and opens the bottom bar by routing a click through onClick. A card tap toggles that bar, and
 * Save and Share each capture the card and then sleep three seconds on a worker thread before
 * finishing on the UI thread. The fields isCardSaved and path hold the outcome, so later Save taps
 * only show a toast and later Share taps reuse the stored path.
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

public class ActivityCardThirtyThree extends BaseActivity implements View.OnClickListener {
    /**
     * The seven fields shown on the card, each filled from one preferenceHelper getter in
     * onCreate.
     */
    private TextView tvName, tvCompany, tvPost, tvAddress, tvNumber, tvEmail, tvWebSite;
    private LinearLayout cardView;
    private Typeface custom_font;
    private ImageButton ivShare;
    /**
     * Volatile because it is set on a worker thread (Save) or in a posted UI runnable (Share) and
     * read in onClick.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Starts as "" and gets the preference card path once a wait ends; Share reuses it only if it
     * is not empty.
     */
    private volatile String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_thirty_three);
        tvName = (TextView) findViewById(R.id.tvCardThirtyThreeName);
        tvCompany = (TextView) findViewById(R.id.tvCardThirtyThreeCompany);
        tvPost = (TextView) findViewById(R.id.tvCardThirtyThreePost);
        tvEmail = (TextView) findViewById(R.id.tvCardThirtyThreeEmail);
        tvWebSite = (TextView) findViewById(R.id.tvCardThirtyThreeWeb);
        tvAddress = (TextView) findViewById(R.id.tvCardThirtyThreeAddress);
        tvNumber = (TextView) findViewById(R.id.tvCardThirtyThreePhone);
        cardView = (LinearLayout) findViewById(R.id.llCardThirtyThreeMain);
        cardView.setOnClickListener(this);
        // Setting GONE first makes the following toggle always take its show branch, whatever
        // visibility the layout sets.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        // Toggles the hidden bottom bar so it slides in
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // The typeface asset path comes from preferences, so one stored font setting drives every
        // text view here.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvName.setTypeface(custom_font);
        tvCompany.setTypeface(custom_font);
        tvPost.setTypeface(custom_font);
        tvEmail.setTypeface(custom_font);
        tvWebSite.setTypeface(custom_font);
        tvAddress.setTypeface(custom_font);
        tvNumber.setTypeface(custom_font);
        // The name is first name, a single space, then last name; with both empty, only a space is
        // shown.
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
        // Only three ids are handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.llCardThirtyThreeMain:
                // Each card tap flips the bar: if it is visible it hides with top_bottom, and if
                // it is hidden it shows with bottom_top.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtyThree.this, R.anim.top_bottom));
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtyThree.this, R.anim.bottom_top));
                }
                break;
            case R.id.imgBtnSave:
                // The capture runs only on the first Save; after that the already_saved toast is
                // all that happens.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    // The worker thread waits a fixed 3000 ms, then posts the dialog removal and
                    // toast to the main thread, where views must be changed.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3 * 1000);
                            } catch (InterruptedException e) {
                                // If the sleep is interrupted the wait ends early, but the steps
                                // after it still run.
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // Written on the worker thread just after the UI runnable is queued,
                            // so the flag can be true before that toast appears.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardThirtyThree.this);
                }
                break;
            case R.id.imgBtnShare:
                // On the first Share, the card is captured and the same three-second wait runs
                // before the share starts.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3 * 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                    // In the Share path the flag and path are set inside the UI
                                    // runnable, right before shareImage, which reads getCardPath
                                    // again.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // With the card already saved, a non-empty stored path is shared at once. An
                    // empty path clears the flag and calls onClick(ivShare) again, which now runs
                    // the capture branch, so the card is captured and waited on once more.
                    if (!TextUtils.isEmpty(path))
                        shareImage(path);
                    else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
        }
    }
}
