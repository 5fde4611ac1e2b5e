/*
 * Shows a business card filled from values in preferenceHelper and lets the user save or share a
 * screenshot of it. onCreate binds the seven text views, applies one typeface to all of them,
 * fills them in, and opens the bottom bar by sending a click to the card. onClick handles three
 * ids: a card tap toggles the bottom bar, while Save and Share capture the card and then wait a
 * fixed three seconds on a worker thread. The fields isCardSaved and path carry the result of that
 * wait, so a later Save only shows a toast and a later Share reuses the stored path.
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

public class ActivityCardThirtySix extends BaseActivity implements View.OnClickListener {

    /**
     * Loaded once from the asset path that preferenceHelper.getFont() returns, and shared by all
     * seven text views.
     */
    private Typeface custom_font;
    private TextView tvCardThirtySixCompany, tvCardThirtySixNAme, tvCardThirtySixPost,
            tvCardThirtySixAddress, tvCardThirtySixPhone, tvCardThirtySixEmail, tvCardThirtySixWeb;
    private LinearLayout cardView;
    private ImageButton ivShare;
    /**
     * Stays false until a Save or Share wait ends; it is volatile because a worker thread or the
     * UI thread writes it while onClick reads it on the UI thread.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Card image path read from preferences after the wait; it stays "" until then, and Share
     * checks it for emptiness before reusing it.
     */
    private volatile String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_thirty_six);
        tvCardThirtySixCompany = (TextView) findViewById(R.id.tvCardThirtySixCompany);
        tvCardThirtySixNAme = (TextView) findViewById(R.id.tvCardThirtySixNAme);
        tvCardThirtySixPost = (TextView) findViewById(R.id.tvCardThirtySixPost);
        tvCardThirtySixAddress = (TextView) findViewById(R.id.tvCardThirtySixAddress);
        tvCardThirtySixPhone = (TextView) findViewById(R.id.tvCardThirtySixPhone);
        tvCardThirtySixEmail = (TextView) findViewById(R.id.tvCardThirtySixEmail);
        tvCardThirtySixWeb = (TextView) findViewById(R.id.tvCardThirtySixWeb);
        cardView = (LinearLayout) findViewById(R.id.llCardThirtySixMain);
        cardView.setOnClickListener(this);
        // Forcing GONE first means the toggle below always takes its else branch, so the bar ends
        // VISIBLE whatever the layout declared.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        // Toggles the hidden bottom bar so it slides in
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvCardThirtySixCompany.setTypeface(custom_font);
        tvCardThirtySixNAme.setTypeface(custom_font);
        tvCardThirtySixPost.setTypeface(custom_font);
        tvCardThirtySixAddress.setTypeface(custom_font);
        tvCardThirtySixPhone.setTypeface(custom_font);
        tvCardThirtySixEmail.setTypeface(custom_font);
        tvCardThirtySixWeb.setTypeface(custom_font);
        // The first and last names are joined with one space, so if both are empty the view shows
        // only a space.
        tvCardThirtySixNAme.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCardThirtySixCompany.setText(preferenceHelper.getTitle());
        tvCardThirtySixPost.setText(preferenceHelper.getPost());
        tvCardThirtySixEmail.setText(preferenceHelper.getEmail());
        tvCardThirtySixWeb.setText(preferenceHelper.getWebSite());
        tvCardThirtySixAddress.setText(preferenceHelper.getAddress());
        tvCardThirtySixPhone.setText(preferenceHelper.getNumber());
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three cases fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.llCardThirtySixMain:
                // The bar flips on each card tap: VISIBLE becomes GONE with the top_bottom
                // animation, and GONE becomes VISIBLE with bottom_top.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtySix.this, R.anim.top_bottom));
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtySix.this, R.anim.bottom_top));
                }
                break;
            case R.id.imgBtnSave:
                // Only the first Save captures; once isCardSaved is true, later taps only show the
                // already_saved toast.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    // A fixed 3000 ms sleep, not any signal from takeScreenShot, decides when the
                    // dialog closes and when the path is read. The dialog and the toast are posted
                    // back with runOnUiThread because views may only be touched on the main
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3 * 1000);
                            } catch (InterruptedException e) {
                                // An interrupt only ends the wait early; the dialog is still
                                // removed and the flag still set.
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // Both writes happen on the worker thread right after posting, so they
                            // can land before the posted toast appears.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardThirtySix.this);
                }
                break;
            case R.id.imgBtnShare:
                // The first Share runs the same capture and three-second wait as Save, then shares
                // the image.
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
                                    // Here the flag and path are set on the UI thread inside the
                                    // posted runnable, just before the share, so they change
                                    // together with it.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // Once the card is saved, the stored path is shared directly. If that path is
                    // empty, the flag is cleared and onClick(ivShare) runs again, which now takes
                    // the capture branch, so there is one more screenshot and wait before sharing.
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
