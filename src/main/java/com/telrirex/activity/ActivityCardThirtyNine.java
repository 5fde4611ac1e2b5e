/*
 * Shows one business-card layout filled from stored profile values, and lets the user save or
 * share an image of it. onCreate binds the text views, applies the font whose asset path is held
 * in preferences, fills in the text, and registers this activity as the click listener for the
 * card, save and share views. onClick routes each tap by view id: the card toggles a bottom bar,
 * while save and share pass the card layout to CommonUtils.takeScreenShot, show a progress dialog
 * and close it after a fixed wait on a worker thread. The two volatile fields let later taps skip
 * a second capture.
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

public class ActivityCardThirtyNine extends BaseActivity implements View.OnClickListener {


    private TextView tvCardThirtyNineName, tvCardThirtyNineCompany, tvCardThirtyNinePost, tvCardThirtyNineEmail, tvCardThirtyNineWeb, tvCardThirtyNineAddress, tvCardThirtyNinePhone;
    private LinearLayout cardView;
    private ImageButton ivShare;
    private Typeface custom_font;
    /**
     * Becomes true once a capture started from save or share has finished its wait. While it is
     * true, save only shows the already-saved toast and share reuses path. It is volatile because
     * the save branch writes it from a worker thread while the UI thread reads it.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Holds the card path read from preferences after a capture's wait; the empty default means no
     * path is known yet.
     */
    private volatile String path = "";


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave:
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtyNine.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The fixed 3000 ms pause is the only thing that keeps the dialog
                                // on screen, since nothing here waits on the capture itself. If
                                // the sleep is interrupted, the stack trace is printed and the
                                // code goes on to close the dialog.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The dialog and toast must be touched on the UI thread. The two
                            // assignments after this post run on the worker thread and can finish
                            // before or after the posted block.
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
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardThirtyNine.this);
                }
                break;
            case R.id.imgBtnShare:
                // Repeats the save sequence, but the flag, the path and the share call are all set
                // inside the UI-thread block, so sharing starts only after the dialog has been
                // dismissed.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtyNine.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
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
                    // Example: a save whose stored path came back empty leaves isCardSaved true
                    // and path "". This branch then clears the flag and re-enters onClick with the
                    // share button, which now takes the capture branch again.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardThirtyNineMain:


                // VISIBLE becomes GONE with the top_bottom animation, and GONE or INVISIBLE
                // becomes VISIBLE with bottom_top. The bar is looked up again on each call rather
                // than held in a field.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtyNine.this, R.anim.top_bottom));
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtyNine.this, R.anim.bottom_top));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_thirty_nine);

        tvCardThirtyNineCompany = findViewById(R.id.tvCardThirtyNineCompany);
        tvCardThirtyNineName = findViewById(R.id.tvCardThirtyNineName);
        tvCardThirtyNinePost = findViewById(R.id.tvCardThirtyNinePost);
        tvCardThirtyNineAddress = findViewById(R.id.tvCardThirtyNineAddress);
        tvCardThirtyNinePhone = findViewById(R.id.tvCardThirtyNinePhone);
        tvCardThirtyNineEmail = findViewById(R.id.tvCardThirtyNineEmail);
        tvCardThirtyNineWeb = findViewById(R.id.tvCardThirtyNineWeb);

        cardView = findViewById(R.id.llCardThirtyNineMain);
        if (!cardView.equals(null)) {
            cardView.setOnClickListener(this);
            // Forcing GONE first makes the toggle below predictable: from GONE, onClick takes the
            // else branch and leaves the bar VISIBLE, whatever the layout declared.
            findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
            // Toggle once so the bottom bar slides in
            onClick(cardView);

            // Kept in a field because the share branch passes it back into onClick to retry a
            // capture.
            ivShare = findViewById(R.id.imgBtnShare);
            findViewById(R.id.imgBtnSave).setOnClickListener(this);
            ivShare.setOnClickListener(this);

            // The asset path comes from preferences, and createFromAsset throws a runtime
            // exception if no font asset exists there.
            custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

            tvCardThirtyNineCompany.setTypeface(custom_font);
            tvCardThirtyNineName.setTypeface(custom_font);
            tvCardThirtyNinePost.setTypeface(custom_font);
            tvCardThirtyNineAddress.setTypeface(custom_font);
            tvCardThirtyNinePhone.setTypeface(custom_font);
            tvCardThirtyNineEmail.setTypeface(custom_font);
            tvCardThirtyNineWeb.setTypeface(custom_font);

            // The two names are joined with one space, so first name X and last name Y show as "X
            // Y", and an empty last name leaves a trailing space.
            tvCardThirtyNineName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
            tvCardThirtyNineCompany.setText(preferenceHelper.getTitle());
            tvCardThirtyNinePost.setText(preferenceHelper.getPost());
            tvCardThirtyNineEmail.setText(preferenceHelper.getEmail());
            tvCardThirtyNineWeb.setText(preferenceHelper.getWebSite());
            tvCardThirtyNineAddress.setText(preferenceHelper.getAddress());
            tvCardThirtyNinePhone.setText(preferenceHelper.getNumber());
        }

    }
}
