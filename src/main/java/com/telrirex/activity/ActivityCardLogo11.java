/*
 * Shows a logo-style card with company, website, phone and email taken from saved preferences and
 * a logo loaded from the static URL in ActivityGetDetailsLogo. It also lets the user save or share
 * a screenshot of the card. onCreate binds the views, loads the logo through the inherited aQuery,
 * opens the bottom bar by calling onClick with the card view, and then applies the preference
 * typeface and text. onClick captures the card, waits 3000 ms on a worker thread behind a progress
 * dialog, and then records isCardSaved and path. Share also sends the image to shareImage. Both
 * fields are volatile, since worker and UI threads write and read them.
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

public class ActivityCardLogo11 extends BaseActivity implements View.OnClickListener {

    private Typeface custom_font;
    private ImageButton ivShare;
    private LinearLayout cardView;
    /**
     * Becomes true only after a capture's wait ends; from then on, save shows a toast and share
     * reuses path.
     */
    private volatile boolean isCardSaved = false;
    private volatile String path = "";
    /**
     * This card shows no person name; it has four text fields and the logo.
     */
    private ImageView icCardLogoElevenLogo;
    private TextView tvCardLogoElevenCompany, tvCardLogoElevenWeb,tvCardLogoElevenPhone,tvCardLogoElevenEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_logo11);

        icCardLogoElevenLogo = (ImageView) findViewById(R.id.icCardLogoElevenLogo);

        String urlImageVideo = ActivityGetDetailsLogo.imageVideoPath;

        if (urlImageVideo != null) {
            // Uses the aQuery and imageOptions fields inherited from the base class; a null URL
            // skips loading.
            aQuery.id(icCardLogoElevenLogo).image(urlImageVideo, imageOptions);
        }

        tvCardLogoElevenCompany=(TextView)findViewById(R.id.tvCardLogoElevenCompany);
        tvCardLogoElevenWeb=(TextView)findViewById(R.id.tvCardLogoElevenWeb);
        tvCardLogoElevenPhone=(TextView)findViewById(R.id.tvCardLogoElevenPhone);
        tvCardLogoElevenEmail=(TextView)findViewById(R.id.tvCardLogoElevenEmail);

        cardView = (LinearLayout) findViewById(R.id.llCardLogoElevenMain);
        // Inside this block the bar is hidden, then the onClick call toggles it to VISIBLE with
        // the bottom_top animation, so the screen opens with the bar shown.
        if (!cardView.equals(null)) {
            cardView.setOnClickListener(this);
            findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
            onClick(cardView);
        }
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);
        // One Typeface, created from the preference font asset, is applied to all four text
        // fields.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvCardLogoElevenCompany.setTypeface(custom_font);
        tvCardLogoElevenWeb.setTypeface(custom_font);
        tvCardLogoElevenPhone.setTypeface(custom_font);
        tvCardLogoElevenEmail.setTypeface(custom_font);

        tvCardLogoElevenEmail.setText(preferenceHelper.getEmail());
        tvCardLogoElevenWeb.setText(preferenceHelper.getWebSite());
        tvCardLogoElevenCompany.setText(preferenceHelper.getTitle());
        tvCardLogoElevenPhone.setText(preferenceHelper.getNumber());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave:
                if (!isCardSaved) {
                    // Captures the card view on the UI thread before the progress dialog is shown
                    // over it.
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // The dialog stays for this fixed 3000 ms; an interrupt ends the
                                // wait early and the steps below still run.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Posted to the UI thread because the dialog and the toast belong to
                            // it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // Written from the worker thread; a tap that arrives during the wait
                            // still sees false and starts another capture.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();

                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                }


                break;
            case R.id.imgBtnShare:

                // Unlike save, this path sets the flag and path on the UI thread and then shares
                // at once.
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
                                    // The path is fetched from preferences a second time for the
                                    // share call.
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });

                        }
                    }).start();

                } else {
                    // With a non-empty recorded path the image is shared directly; otherwise the
                    // flag is reset and the same method runs once more through the capture branch
                    // above.
                    if (!TextUtils.isEmpty(path))
                        shareImage(path);
                    else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardLogoElevenMain:
                // Tapping the card swaps the bar between VISIBLE and GONE, each direction with its
                // own slide animation.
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
