/*
 * Shows a business card filled from saved preferences, with a logo loaded from a URL held in a
 * static field of ActivityGetDetailsLogo, and lets the user save or share a screenshot of the
 * card. onCreate binds the views, sets one typeface and the text on each field, and then calls
 * onClick with the card view so the bottom bar appears. onClick handles three ids. Save and share
 * both capture the card, show a progress dialog during a fixed 3000 ms wait on a worker thread,
 * and then set isCardSaved and path. Share also passes the image to shareImage. Those two volatile
 * fields are shared between the UI thread and the worker threads.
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

import com.androidquery.AQuery;
import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardLogo10 extends BaseActivity implements View.OnClickListener {

    private Typeface custom_font;
    private ImageButton ivShare;
    private LinearLayout cardView;
    /**
     * Volatile because the save branch writes these fields on a worker thread, while later taps
     * read them on the UI thread.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Starts empty, so a share before any capture has finished goes through the capture branch.
     */
    private volatile String path = "";

    TextView tvCardLogoTenCompany, tvCardLogoTenName, tvCardLogoTenWeb,tvCardLogoTenPhone,tvCardLogoTenAddress;
    ImageView icCardLogoTenLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_logo10);

        tvCardLogoTenCompany = (TextView) findViewById(R.id.tvCardLogoTenCompany);
        tvCardLogoTenName = (TextView) findViewById(R.id.tvCardLogoTenName);
        tvCardLogoTenWeb = (TextView) findViewById(R.id.tvCardLogoTenWeb);
        tvCardLogoTenPhone = (TextView) findViewById(R.id.tvCardLogoTenPhone);
        tvCardLogoTenAddress=(TextView) findViewById(R.id.tvCardLogoTenAddress);
        icCardLogoTenLogo=(ImageView)findViewById(R.id.icCardLogoTenLogo);

        // The logo URL comes from a static field filled by another screen; when it is null, the
        // ImageView keeps whatever the layout gives it.
        String urlImageVideo = ActivityGetDetailsLogo.imageVideoPath;

        if (urlImageVideo != null) {
            // A new AQuery is built for this one call; imageOptions is not declared here and comes
            // from the base class.
            new AQuery(this).id(icCardLogoTenLogo).image(urlImageVideo, imageOptions);
        }

        cardView = (LinearLayout) findViewById(R.id.llCardLogoTenMain);
        cardView.setOnClickListener(this);
        // The bar is forced to GONE first so the onClick call below always toggles it to VISIBLE
        // with the bottom_top animation, whatever the layout's initial state was.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // The font asset path is read from preferences; the single Typeface is shared by all five
        // text fields.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvCardLogoTenCompany.setTypeface(custom_font);
        tvCardLogoTenName.setTypeface(custom_font);
        tvCardLogoTenWeb.setTypeface(custom_font);
        tvCardLogoTenPhone.setTypeface(custom_font);
        tvCardLogoTenAddress.setTypeface(custom_font);
        // First and last name are joined with one space, e.g. "A" and "B" give "A B"; if both are
        // empty the field shows a lone space.
        tvCardLogoTenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCardLogoTenCompany.setText(preferenceHelper.getTitle());
        tvCardLogoTenAddress.setText(preferenceHelper.getAddress());
        tvCardLogoTenWeb.setText(preferenceHelper.getWebSite());
        tvCardLogoTenPhone.setText(preferenceHelper.getNumber());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave:
                // Once a capture has finished the flag stays set, so later save taps only show the
                // already-saved toast.
                if (!isCardSaved) {
                    // The screenshot is taken synchronously on the UI thread before the dialog
                    // appears, so the dialog is not part of the captured view.
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // A fixed wait, not a check on the capture; if the thread is
                                // interrupted it logs and continues at once, closing the dialog
                                // early.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Dialog and toast must be touched on the UI thread, so they are
                            // posted back with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // Set on the worker thread after the UI work is posted, so the flag
                            // may change before or after the toast shows. Until then, another tap
                            // on save or share captures again.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();

                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                }


                break;
            case R.id.imgBtnShare:

                // Share repeats the capture-and-wait steps of save, but the flag, path and share
                // call all run together inside the UI runnable.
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
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    // Shares the path read again from preferences, not the path
                                    // field just assigned; both reads return the same value unless
                                    // preferences change in between.
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });

                        }
                    }).start();

                } else {
                    // A saved card with a recorded path is shared directly, with no new capture
                    // and no wait.
                    if (!TextUtils.isEmpty(path))
                        shareImage(path);
                    else {
                        isCardSaved = false;
                        // Saved but no path recorded: clearing the flag and calling
                        // onClick(ivShare) again sends this tap through the capture branch above,
                        // so the recursion goes only one level deep.
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardLogoTenMain:
                // Each tap on the card flips the bottom bar: VISIBLE becomes GONE with top_bottom,
                // anything else (GONE or INVISIBLE) becomes VISIBLE with bottom_top.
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
