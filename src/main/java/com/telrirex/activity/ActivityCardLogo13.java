/*
 * Shows a business card filled from preferenceHelper values and a logo path read from
 * ActivityGetDetailsLogo, in a font asset chosen in preferences. One click handler serves the card
 * layout, the save button and the share button. Save and share both call
 * CommonUtils.takeScreenShot on the card layout and show a progress dialog. A worker thread then
 * waits 3000 ms before the dialog is removed on the UI thread. The volatile isCardSaved and path
 * fields carry that result to later clicks, so a repeated save is refused and a repeated share
 * reuses the stored path.
 */
package com.telrirex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardLogo13 extends BaseActivity implements View.OnClickListener {

    private TextView tvCardLogoThirteenName, tvCardLogoThirteenPost, tvCardLogoThirteenCompany, tvCardLogoThirteenWeb, tvCardLogoThirteenSubtitle, tvCardLogoThirteenPhone;
    private ImageView ivCardLogoThirteenLogo;
    private Typeface custom_font;
    private ImageButton ivShare;
    private LinearLayout cardView;
    /**
     * Written on the worker thread in the save branch and read on the UI thread, hence volatile.
     * Share clears it again when the stored path is empty.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Holds preferenceHelper.getCardPath() after a capture. It starts empty, and an empty value
     * makes share capture again.
     */
    private volatile String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_logo13);
        ivCardLogoThirteenLogo = (ImageView) findViewById(R.id.ivCardLogoThirteenLogo);
        // Static value set elsewhere; when it is null, no image request is made and the ImageView
        // keeps its layout content.
        String logoPath = ActivityGetDetailsLogo.imageVideoPath;
        if (logoPath != null) {
            aQuery.id(ivCardLogoThirteenLogo).image(logoPath, imageOptions);
        }
        tvCardLogoThirteenName = (TextView) findViewById(R.id.tvCardLogoThirteenName);
        tvCardLogoThirteenPost = (TextView) findViewById(R.id.tvCardLogoThirteenPost);
        tvCardLogoThirteenCompany = (TextView) findViewById(R.id.tvCardLogoThirteenCompany);
        tvCardLogoThirteenSubtitle = (TextView) findViewById(R.id.tvCardLogoThirteenSubtitle);
        tvCardLogoThirteenPhone = (TextView) findViewById(R.id.tvCardLogoThirteenPhone);
        tvCardLogoThirteenWeb = (TextView) findViewById(R.id.tvCardLogoThirteenWeb);

        cardView = (LinearLayout) findViewById(R.id.llCardLogoThirteenMain);
        cardView.setOnClickListener(this);
        // Forcing GONE first means the onClick(cardView) call below always takes its show branch:
        // GONE becomes VISIBLE with bottom_top, so the bar slides in when the screen opens.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

        tvCardLogoThirteenName.setTypeface(custom_font);
        tvCardLogoThirteenPost.setTypeface(custom_font);
        tvCardLogoThirteenCompany.setTypeface(custom_font);
        tvCardLogoThirteenSubtitle.setTypeface(custom_font);
        tvCardLogoThirteenPhone.setTypeface(custom_font);
        tvCardLogoThirteenWeb.setTypeface(custom_font);

        // First and last name are joined by one space, so two blank names still show a single
        // space.
        tvCardLogoThirteenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCardLogoThirteenWeb.setText(preferenceHelper.getWebSite());
        tvCardLogoThirteenCompany.setText(preferenceHelper.getTitle());
        tvCardLogoThirteenPost.setText(preferenceHelper.getPost());
        tvCardLogoThirteenSubtitle.setText(preferenceHelper.getSubTitle());
        tvCardLogoThirteenPhone.setText(preferenceHelper.getNumber());

    }

    /**
     * Dispatches on view id. It is also called directly from onCreate and recursively from the
     * share branch.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBtnSave:
                // The flag is only set after the 3000 ms wait, so a tap during that wait still
                // sees false and starts another capture and thread.
                if (isCardSaved == false) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    Runnable myRunnable = new Runnable() {
                        public void run() {

                            try {
                                // An interrupt ends the pause early, prints the trace and carries
                                // on as if the wait had finished.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            }
                            // Dialog removal and the Toast are UI work, so they are posted to the
                            // main thread. The flag and path below are set on this worker thread
                            // right after posting, possibly before the posted block runs.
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
                    };
                    new Thread(myRunnable).start();
                } else
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                break;

            case R.id.imgBtnShare:
                // Uses the same capture and wait as save, but sets the flag and path inside the
                // UI-thread block and then passes the path to shareImage.
                if (isCardSaved == false) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    Runnable myRunnable = new Runnable() {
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
                    };
                    new Thread(myRunnable).start();
                } else {
                    // Example: a save whose getCardPath() was empty leaves isCardSaved true with
                    // an empty path. This clears the flag and calls onClick(ivShare); ivShare's id
                    // is imgBtnShare, so the capture branch above runs again.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;

            case R.id.llCardLogoThirteenMain:

                // Toggle: a visible bar is hidden with top_bottom, and a hidden bar is shown with
                // bottom_top.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bottom));

                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));
                }
                break;

            default:
                break;
        }

    }

}
