/*
 * Renders a business-card layout from the profile values kept in preferences, and lets the user
 * capture it for saving or sharing. onCreate looks up seven text views, sets one shared custom
 * font and the stored text on each, then wires the card, save button and share button to onClick.
 * Save and share both call CommonUtils.takeScreenShot on the card layout, keep a progress dialog
 * up for three seconds on a background thread, then record that a capture happened and the path
 * preferences report. Tapping the card shows or hides a bottom bar.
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

public class ActivityCardThirtyOne extends BaseActivity implements View.OnClickListener {


    private TextView tvName, tvCompany, tvPost, tvEmail, tvWebSite, tvAddress, tvNumber;
    private LinearLayout cardView;
    private ImageButton ivShare;
    private Typeface custom_font;
    /**
     * Guards against repeat captures: false until a save or share has finished its wait, after
     * which save just reports that the card is already saved. It is volatile since the save path
     * sets it off the UI thread.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Holds the card path from preferences once a capture has completed its wait; the empty string
     * marks that none is known.
     */
    private volatile String path = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave:
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtyOne.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Three seconds is a fixed guess, not a wait on the screenshot. An
                                // interruption only logs the trace, so the dialog still closes.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The progress dialog and toast are view work, so they go back to the
                            // UI thread, while the flag and path below are written on this worker
                            // thread.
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
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardThirtyOne.this);
                }
                break;
            case R.id.imgBtnShare:
                // Same capture and wait as save, except the state updates and shareImage run
                // together on the UI thread after the dialog is removed.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtyOne.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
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
                    // The card counts as saved but no path is recorded, for example when
                    // preferences returned an empty path. Clearing the flag and calling onClick
                    // with the share button makes that retry take a fresh capture.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardThirtyOneMain:

                // The first tap after creation hides the bar, because onCreate has already toggled
                // it to VISIBLE. The top_bottom animation goes with hiding and bottom_top with
                // showing.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtyOne.this, R.anim.top_bottom));
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtyOne.this, R.anim.bottom_top));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_thirty_one);

        tvName = findViewById(R.id.tvCardThirtyOneName);
        tvCompany = findViewById(R.id.tvCardThirtyOneCompany);
        tvPost = findViewById(R.id.tvCardThirtyOnePost);
        tvEmail = findViewById(R.id.tvCardThirtyOneEmail);
        tvWebSite = findViewById(R.id.tvCardThirtyOneWeb);
        tvAddress = findViewById(R.id.tvCardThirtyOneAddress);
        tvNumber = findViewById(R.id.tvCardThirtyOnePhone);


        cardView = findViewById(R.id.llCardThirtyOneMain);
        cardView.setOnClickListener(this);
        // Starting from GONE guarantees that the single toggle below lands on VISIBLE.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        // Toggle once so the bottom bar slides in
        onClick(cardView);

        // Stored as a field so the share branch can feed it back into onClick on a retry.
        ivShare = findViewById(R.id.imgBtnShare);

        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // The font asset name is read from preferences, and one Typeface instance is reused by
        // every text view.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvName.setTypeface(custom_font);
        tvCompany.setTypeface(custom_font);
        tvPost.setTypeface(custom_font);
        tvEmail.setTypeface(custom_font);
        tvWebSite.setTypeface(custom_font);
        tvAddress.setTypeface(custom_font);
        tvNumber.setTypeface(custom_font);

        // First and last name are concatenated with a single space, so X and Y become "X Y".
        tvName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCompany.setText(preferenceHelper.getTitle());
        tvPost.setText(preferenceHelper.getPost());
        tvEmail.setText(preferenceHelper.getEmail());
        tvWebSite.setText(preferenceHelper.getWebSite());
        tvAddress.setText(preferenceHelper.getAddress());
        tvNumber.setText(preferenceHelper.getNumber());
    }
}
