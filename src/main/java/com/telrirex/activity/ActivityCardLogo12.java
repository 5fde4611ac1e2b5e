/*
 * Shows the fullest card variant: name, company, post, subtitle, address, phone, email and website
 * from saved preferences, plus a logo loaded from the static URL in ActivityGetDetailsLogo. The
 * user can save or share a screenshot of it. In onCreate, the bar toggle, the button listeners,
 * the typeface and every text assignment all sit inside the card view check. onClick makes the
 * capture, shows a progress dialog for a fixed 3000 ms wait on a worker thread, and then marks the
 * card saved and records its path. Share also passes that path to shareImage. The volatile
 * isCardSaved and path fields carry that state between taps and across threads.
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

public class ActivityCardLogo12 extends BaseActivity implements View.OnClickListener {

    private Typeface custom_font;
    private ImageButton ivShare;
    private LinearLayout cardView;
    /**
     * Stays false until a capture's wait finishes, so taps during the wait start new captures.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Set from preferences after a capture; share checks it for emptiness before reusing it.
     */
    private volatile String path = "";
    /**
     * Eight text fields, each filled from its own preference value in onCreate.
     */
    private TextView tvCardLogoTwelveName, tvCardLogoTwelveCompany, tvCardLogoTwelvePost, tvCardLogoTwelveSubtitle, tvCardLogoTwelveAddress, tvCardLogoTwelvePhone, tvCardLogoTwelveEmail, tvCardLogoTwelveWeb;

    private ImageView ivCardLogoTwelveLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_logo12);

        ivCardLogoTwelveLogo = (ImageView) findViewById(R.id.ivCardLogoTwelveLogo);


        // Read once at creation; a later change to the static field does not reload the logo here.
        String urlImageVideo = ActivityGetDetailsLogo.imageVideoPath;

        if (urlImageVideo != null) {
            // Loaded through the inherited aQuery with the inherited imageOptions; when the URL is
            // null the layout's image stays.
            aQuery.id(ivCardLogoTwelveLogo).image(urlImageVideo, imageOptions);
        }

        tvCardLogoTwelveCompany = (TextView) findViewById(R.id.tvCardLogoTwelveCompany);
        tvCardLogoTwelveSubtitle = (TextView) findViewById(R.id.tvCardLogoTwelveSubtitle);
        tvCardLogoTwelveAddress = (TextView) findViewById(R.id.tvCardLogoTwelveAddress);
        tvCardLogoTwelveEmail = (TextView) findViewById(R.id.tvCardLogoTwelveEmail);
        tvCardLogoTwelvePhone = (TextView) findViewById(R.id.tvCardLogoTwelvePhone);
        tvCardLogoTwelveWeb = (TextView) findViewById(R.id.tvCardLogoTwelveWeb);
        tvCardLogoTwelveName = (TextView) findViewById(R.id.tvCardLogoTwelveName);
        tvCardLogoTwelvePost = (TextView) findViewById(R.id.tvCardLogoTwelvePost);

        cardView = (LinearLayout) findViewById(R.id.llCardLogoTwelveMain);
        // Everything that wires the buttons, font and text runs inside this block, after the card
        // listener is set.
        if (!cardView.equals(null)) {
            cardView.setOnClickListener(this);
            // Hiding the bar and then calling onClick with the card view toggles it back to
            // VISIBLE with the bottom_top animation.
            findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
            onClick(cardView);
            ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
            findViewById(R.id.imgBtnSave).setOnClickListener(this);
            ivShare.setOnClickListener(this);
            // A single Typeface from the preference font asset path, shared by all eight text
            // fields.
            custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
            tvCardLogoTwelveCompany.setTypeface(custom_font);
            tvCardLogoTwelveSubtitle.setTypeface(custom_font);
            tvCardLogoTwelveAddress.setTypeface(custom_font);
            tvCardLogoTwelveEmail.setTypeface(custom_font);
            tvCardLogoTwelvePhone.setTypeface(custom_font);
            tvCardLogoTwelveWeb.setTypeface(custom_font);
            tvCardLogoTwelveName.setTypeface(custom_font);
            tvCardLogoTwelvePost.setTypeface(custom_font);

            // First and last name are joined by one space, e.g. "A" and "B" become "A B".
            tvCardLogoTwelveName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
            tvCardLogoTwelveEmail.setText(preferenceHelper.getEmail());
            tvCardLogoTwelveWeb.setText(preferenceHelper.getWebSite());
            tvCardLogoTwelveCompany.setText(preferenceHelper.getTitle());
            tvCardLogoTwelvePost.setText(preferenceHelper.getPost());
            tvCardLogoTwelveSubtitle.setText(preferenceHelper.getSubTitle());
            tvCardLogoTwelveAddress.setText(preferenceHelper.getAddress());
            tvCardLogoTwelvePhone.setText(preferenceHelper.getNumber());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave:
                if (!isCardSaved) {
                    // The screenshot call runs on the UI thread, before the dialog is added.
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // The wait is a fixed delay unrelated to the capture; an interrupt
                                // only shortens it.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Dialog removal and the toast are posted back to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // These writes happen on the worker thread after the UI runnable is
                            // posted; volatile makes them visible to the next tap on the UI
                            // thread.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();

                } else {
                    // A second save after a finished capture only shows this toast and takes no
                    // new screenshot.
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                }


                break;
            case R.id.imgBtnShare:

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
                                    // In the share flow the flag, path and share call run in order
                                    // on the UI thread, once the 3000 ms have passed.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });

                        }
                    }).start();

                } else {
                    // An empty path after a save resets the flag and re-enters onClick, which then
                    // runs the capture branch once.
                    if (!TextUtils.isEmpty(path))
                        shareImage(path);
                    else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardLogoTwelveMain:
                // The bar toggles on each card tap, sliding out with top_bottom or in with
                // bottom_top.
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
