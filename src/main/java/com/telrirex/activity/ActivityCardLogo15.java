/*
 * Shows a business card variant with name, address, phone, email, company, subtitle and website,
 * plus a logo whose path is read from ActivityGetDetailsLogo. All text comes from preferenceHelper
 * and is drawn in a font asset named there. Save and share take a screenshot of the card layout
 * through CommonUtils, show a progress dialog, and let a worker thread wait 3000 ms before the UI
 * thread removes it. Two volatile fields, isCardSaved and path, are shared between that thread and
 * later clicks. They make a second save show a message and a second share reuse the stored path.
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

public class ActivityCardLogo15 extends BaseActivity implements View.OnClickListener {

    private TextView tvCardLogoFifteenName, tvCardLogoFifteenAddress, tvCardLogoFifteenPhone, tvCardLogoFifteenEmail, tvCardLogoFifteenCompany, tvCardLogoFifteenSubtitle, tvCardLogoFifteenWeb;
    private Typeface custom_font;
    private ImageView ivCardLogoFifteenLogo;
    private ImageButton ivShare;
    private LinearLayout cardView;
    /**
     * Assigned by the worker thread on save and by the UI thread on share, and read on the UI
     * thread; volatile keeps those reads current.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Starts empty and is refreshed from getCardPath() after each capture; share treats empty as
     * not yet captured.
     */
    private volatile String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_logo15);

        ivCardLogoFifteenLogo = (ImageView) findViewById(R.id.ivCardLogoFifteenLogo);
        String logoPath = ActivityGetDetailsLogo.imageVideoPath;
        // A null static path skips the image request, so the ImageView shows its layout content.
        if (logoPath != null) {
            aQuery.id(ivCardLogoFifteenLogo).image(logoPath, imageOptions);
        }
        tvCardLogoFifteenCompany = (TextView) findViewById(R.id.tvCardLogoFifteenCompany);
        tvCardLogoFifteenSubtitle = (TextView) findViewById(R.id.tvCardLogoFifteenSubtitle);
        tvCardLogoFifteenName = (TextView) findViewById(R.id.tvCardLogoFifteenName);
        tvCardLogoFifteenAddress = (TextView) findViewById(R.id.tvCardLogoFifteenAddress);
        tvCardLogoFifteenPhone = (TextView) findViewById(R.id.tvCardLogoFifteenPhone);
        tvCardLogoFifteenEmail = (TextView) findViewById(R.id.tvCardLogoFifteenEmail);
        tvCardLogoFifteenWeb = (TextView) findViewById(R.id.tvCardLogoFifteenWeb);

        cardView = (LinearLayout) findViewById(R.id.llCardLogoFifteenMain);
        cardView.setOnClickListener(this);
        // The bar is set GONE so that the onClick(cardView) call below takes the show branch and
        // animates it in with bottom_top.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // One font asset, chosen by its path in preferences, is applied to all seven text views
        // below.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

        tvCardLogoFifteenCompany.setTypeface(custom_font);
        tvCardLogoFifteenSubtitle.setTypeface(custom_font);
        tvCardLogoFifteenName.setTypeface(custom_font);
        tvCardLogoFifteenAddress.setTypeface(custom_font);
        tvCardLogoFifteenPhone.setTypeface(custom_font);
        tvCardLogoFifteenEmail.setTypeface(custom_font);
        tvCardLogoFifteenWeb.setTypeface(custom_font);

        // Joins first and last name with one space, so blank names leave just that space.
        tvCardLogoFifteenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCardLogoFifteenEmail.setText(preferenceHelper.getEmail());
        tvCardLogoFifteenCompany.setText(preferenceHelper.getTitle());
        tvCardLogoFifteenWeb.setText(preferenceHelper.getWebSite());
        tvCardLogoFifteenSubtitle.setText(preferenceHelper.getSubTitle());
        tvCardLogoFifteenAddress.setText(preferenceHelper.getAddress());
        tvCardLogoFifteenPhone.setText(preferenceHelper.getNumber());

    }

    /**
     * Shared by the three clickable views; onCreate and the share branch also call it directly.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBtnSave:
                // Until the worker thread sets the flag after its 3000 ms pause, further taps each
                // start another screenshot and thread.
                if (isCardSaved == false) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    Runnable myRunnable = new Runnable() {
                        public void run() {

                            try {
                                // The pause ends early on interrupt, with the trace printed, and
                                // the code then proceeds normally.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            }
                            // Posts the dialog removal and Toast to the main thread; the next two
                            // assignments run here without waiting for them.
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
                                    // Share sets the flag and path on the UI thread and then hands
                                    // the path to shareImage in the same block.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    };
                    new Thread(myRunnable).start();
                } else {
                    // Example: isCardSaved is true but path is empty after a save. The flag is
                    // cleared and onClick(ivShare) is re-entered; imgBtnShare is ivShare's id, so
                    // the capture-and-share branch runs again.
                    if (!TextUtils.isEmpty(path))
                        shareImage(path);
                    else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;

            case R.id.llCardLogoFifteenMain:

                // Toggles the bottom bar: hides it with top_bottom when it is visible, shows it
                // with bottom_top otherwise.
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
