/*
 * Shows a business card variant with separate first-name and last-name fields, email, company,
 * subtitle and phone, plus a logo whose path is read from ActivityGetDetailsLogo. onCreate binds
 * and fills the views, applies one font asset from preferences, and routes the card, save and
 * share clicks to onClick. Save and share both capture the card layout through CommonUtils and
 * show a progress dialog. A worker thread waits 3000 ms before the UI thread dismisses that
 * dialog. The volatile isCardSaved and path fields keep the outcome, so a later save only shows a
 * message and a later share reuses the path.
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

public class ActivityCardLogo14 extends BaseActivity implements View.OnClickListener {

    private TextView tvCardLogoFourteenName, tvCardLogoFourteenLastname, tvCardLogoFourteenPhone, tvCardLogoFourteenEmail, tvCardLogoFourteenCompany, tvCardLogoFourteenSubtitle;
    private Typeface custom_font;
    private ImageView ivCardLogoFourteenLogo;
    private ImageButton ivShare;
    private LinearLayout cardView;
    /**
     * Set on the background thread when saving and read on the UI thread on each click; volatile
     * makes the write visible there.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Empty until a capture finishes; an empty value forces share to capture again.
     */
    private volatile String path = "";
	private byte[] photoArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_logo14);
        
        ivCardLogoFourteenLogo = (ImageView) findViewById(R.id.ivCardLogoFourteenLogo);
        String logoPath = ActivityGetDetailsLogo.imageVideoPath;
        // With no logo path set, the logo view is left as the layout defines it.
        if (logoPath != null) {
            aQuery.id(ivCardLogoFourteenLogo).image(logoPath, imageOptions);
        }

        tvCardLogoFourteenCompany = (TextView) findViewById(R.id.tvCardLogoFourteenCompany);
        tvCardLogoFourteenSubtitle = (TextView) findViewById(R.id.tvCardLogoFourteenSubtitle);
        tvCardLogoFourteenName = (TextView) findViewById(R.id.tvCardLogoFourteenName);
        tvCardLogoFourteenLastname = (TextView) findViewById(R.id.tvCardLogoFourteenLastname);
        tvCardLogoFourteenPhone = (TextView) findViewById(R.id.tvCardLogoFourteenPhone);
        tvCardLogoFourteenEmail = (TextView) findViewById(R.id.tvCardLogoFourteenEmail);
        
        cardView = (LinearLayout) findViewById(R.id.llCardLogoFourteenMain);
        cardView.setOnClickListener(this);
        // Hiding the bar before the onClick(cardView) call makes that call show it with the
        // bottom_top animation, so the bar always starts visible.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // The font is loaded once from the asset path stored in preferences and shared by all six
        // text views.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

        tvCardLogoFourteenCompany.setTypeface(custom_font);
        tvCardLogoFourteenSubtitle.setTypeface(custom_font);
        tvCardLogoFourteenName.setTypeface(custom_font);
        tvCardLogoFourteenLastname.setTypeface(custom_font);
        tvCardLogoFourteenPhone.setTypeface(custom_font);
        tvCardLogoFourteenEmail.setTypeface(custom_font);
        
        // First and last name go to two separate views, unlike a single joined name.
        tvCardLogoFourteenName.setText(preferenceHelper.getFirstName());
        tvCardLogoFourteenLastname.setText(preferenceHelper.getLastName());
        tvCardLogoFourteenEmail.setText(preferenceHelper.getEmail());
        tvCardLogoFourteenCompany.setText(preferenceHelper.getTitle());
        tvCardLogoFourteenSubtitle.setText(preferenceHelper.getSubTitle());
        tvCardLogoFourteenPhone.setText(preferenceHelper.getNumber());
    }

    /**
     * Single handler for the save button, the share button and the card layout, chosen by view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgBtnSave:
                // isCardSaved only turns true after the wait, so each tap before then starts a new
                // capture and thread.
                if (isCardSaved == false) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    Runnable myRunnable = new Runnable() {
                        public void run() {

                            try {
                                // Fixed pause before getCardPath() is read; if interrupted, the
                                // trace is printed and the code continues.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            }
                            // The UI changes are posted to the main thread, while the two fields
                            // below are assigned on this thread straight away.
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
                                    // Here the flag and path are set on the UI thread, and the
                                    // path is passed straight to shareImage.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    };
                    new Thread(myRunnable).start();
                } else {
                    // If a save stored an empty path, the flag is reset and onClick(ivShare) runs
                    // the unsaved share branch once more, because ivShare is the imgBtnShare
                    // button.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;

            case R.id.llCardLogoFourteenMain:

                // Flips the bottom bar: visible becomes GONE with top_bottom, otherwise it becomes
                // VISIBLE with bottom_top.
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
