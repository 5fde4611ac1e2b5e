/*
 * Lays out a business card from the values kept in preferenceHelper and offers saving or sharing a
 * screenshot of it. onCreate binds seven text views, sets one typeface on them, fills their text,
 * and shows the bottom bar by passing the card view to onClick. In onClick a card tap toggles that
 * bar, and Save or Share capture the card, then sleep three seconds on a worker thread before
 * closing the progress dialog on the UI thread. isCardSaved and path keep the result, so repeat
 * Save taps only show a toast and repeat Share taps use the stored path.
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

public class ActivityCardThirtyTwo extends BaseActivity implements View.OnClickListener {
    /**
     * Card text views, each set from its own preferenceHelper getter in onCreate.
     */
    private TextView tvName, tvCompany, tvPost, tvAddress, tvNumber, tvEmail, tvWebSite;
    private LinearLayout cardView;
    private Typeface custom_font;
    private ImageButton ivShare;
    /**
     * Volatile since Save sets it on its worker thread, Share sets it in a posted UI runnable, and
     * onClick reads it on the UI thread.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Holds "" until a wait ends and the preference card path is read; an empty value makes Share
     * capture again.
     */
    private volatile String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_thirty_two);
        tvName = (TextView) findViewById(R.id.tvCardThirtyTwoName);
        tvCompany = (TextView) findViewById(R.id.tvCardThirtyTwoCompany);
        tvPost = (TextView) findViewById(R.id.tvCardThirtyTwoPost);
        tvEmail = (TextView) findViewById(R.id.tvCardThirtyTwoEmail);
        tvWebSite = (TextView) findViewById(R.id.tvCardThirtyTwoWeb);
        tvAddress = (TextView) findViewById(R.id.tvCardThirtyTwoAddress);
        tvNumber = (TextView) findViewById(R.id.tvCardThirtyTwoPhone);
        cardView = (LinearLayout) findViewById(R.id.llCardThirtyTwoMain);
        cardView.setOnClickListener(this);
        // Hiding the bar here guarantees that the toggle below ends with it VISIBLE, whatever the
        // layout's own setting.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        // Toggles the hidden bottom bar so it slides in
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // Every text view gets the same Typeface, built from the asset path stored in preferences.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvName.setTypeface(custom_font);
        tvCompany.setTypeface(custom_font);
        tvPost.setTypeface(custom_font);
        tvEmail.setTypeface(custom_font);
        tvWebSite.setTypeface(custom_font);
        tvAddress.setTypeface(custom_font);
        tvNumber.setTypeface(custom_font);
        // The displayed name is first name, one space, and last name; if both are empty, a lone
        // space appears.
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
        // The switch covers three ids; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.llCardThirtyTwoMain:
                // The card tap alternates the bar: VISIBLE turns to GONE with top_bottom, and GONE
                // turns to VISIBLE with bottom_top.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtyTwo.this, R.anim.top_bottom));
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtyTwo.this, R.anim.bottom_top));
                }
                break;
            case R.id.imgBtnSave:
                // Only an unsaved card is captured; once saved, Save just shows the already_saved
                // toast.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    // A fixed 3000 ms sleep on a worker thread sets when the dialog closes, and
                    // the UI work is posted back because views must be changed on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3 * 1000);
                            } catch (InterruptedException e) {
                                // An interrupt only shortens the wait; the code after the catch
                                // still runs.
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // Set from the worker thread right after queuing the UI runnable, so
                            // these can change before the dialog is removed.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardThirtyTwo.this);
                }
                break;
            case R.id.imgBtnShare:
                // A first Share does the same capture and three-second wait as Save, then shares.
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
                                    // In this path the flag and path are set on the UI thread just
                                    // before shareImage, which takes a fresh getCardPath value.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // When already saved, a non-empty path is shared directly. An empty one clears
                    // the flag and re-enters onClick(ivShare), which then takes the capture
                    // branch, so there is one more screenshot and wait.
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
