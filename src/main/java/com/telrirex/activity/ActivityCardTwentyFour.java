/*
 * Renders the user's details from preferenceHelper into a card layout with a website line and no
 * subtitle, all in one font named in preferences, and lets the user save or share the card. All
 * clicks go to one onClick switch. A card tap toggles the bottom bar, while save and share call
 * CommonUtils.takeScreenShot on the card layout, keep a progress dialog up for 3000 ms on a worker
 * thread and then take the path from preferenceHelper.getCardPath(). isCardSaved and path, both
 * volatile, record that outcome so later taps can skip the capture.
 */
package com.telrirex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardTwentyFour extends BaseActivity implements View.OnClickListener {

    TextView tvCardTwentyFourCompany, tvCardTwentyFourName, tvCardTwentyFourPhone,
            tvCardTwentyFourPost, tvCardTwentyFourAddress, tvCardTwentyFourEmail, tvCardTwentyFourWeb;
    private LinearLayout cardView;
    private Typeface custom_font;

    private ImageButton ivShare;
    /**
     * This is set true only after a capture pass has waited out its delay. From then on, save
     * shows the already-saved toast and share goes straight to path.
     */
    private volatile boolean isCardSaved = false;
    /**
     * The path stays empty until a capture pass copies getCardPath() into it. Share treats an
     * empty value as no image yet, even when isCardSaved is true.
     */
    private volatile String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_twenty_four);
        tvCardTwentyFourCompany = (TextView) findViewById(R.id.tvCardTwentyFourCompany);
        tvCardTwentyFourAddress = (TextView) findViewById(R.id.tvCardTwentyFourAddress);
        tvCardTwentyFourName = (TextView) findViewById(R.id.tvCardTwentyFourName);
        tvCardTwentyFourPhone = (TextView) findViewById(R.id.tvCardTwentyFourPhone);
        tvCardTwentyFourPost = (TextView) findViewById(R.id.tvCardTwentyFourPost);
        tvCardTwentyFourEmail = (TextView) findViewById(R.id.tvCardTwentyFourEmail);
        tvCardTwentyFourWeb = (TextView) findViewById(R.id.tvCardTwentyFourWeb);

        cardView = (LinearLayout) findViewById(R.id.llCardTwentyFourMain);
        if (!cardView.equals(null)) {
            Log.e("not null", "asdhjas");
            cardView.setOnClickListener(this);
            // The bar is hidden first, so the onClick(cardView) call below toggles it to VISIBLE
            // with the bottom_top animation and the screen opens with it shown.
            findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
            onClick(cardView);
            ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
            findViewById(R.id.imgBtnSave).setOnClickListener(this);
            ivShare.setOnClickListener(this);

            // One Typeface is created from the asset path stored in preferences and then applied
            // to all seven text views.
            custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

            tvCardTwentyFourCompany.setTypeface(custom_font);
            tvCardTwentyFourAddress.setTypeface(custom_font);
            tvCardTwentyFourName.setTypeface(custom_font);
            tvCardTwentyFourPhone.setTypeface(custom_font);
            tvCardTwentyFourPost.setTypeface(custom_font);
            tvCardTwentyFourEmail.setTypeface(custom_font);
            tvCardTwentyFourWeb.setTypeface(custom_font);

            // The first and last names are joined with one space, so Ada and Lee show as "Ada
            // Lee".
            tvCardTwentyFourName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
            tvCardTwentyFourEmail.setText(preferenceHelper.getEmail());
            tvCardTwentyFourPhone.setText(preferenceHelper.getNumber());
            tvCardTwentyFourCompany.setText(preferenceHelper.getTitle());
            tvCardTwentyFourPost.setText(preferenceHelper.getPost());
            tvCardTwentyFourAddress.setText(preferenceHelper.getAddress());
            tvCardTwentyFourWeb.setText(preferenceHelper.getWebSite());
        } else {
            Log.e(" null", "1100000");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave://save
                // When a capture already ran, no new one is started and only the already-saved
                // toast appears.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardTwentyFour.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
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
                                }
                            });
                            // The flag and path are written here on the worker thread, after the
                            // UI runnable is posted. The next save or share tap then takes its
                            // already-saved branch.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();


                        }
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                }
                break;
            case R.id.imgBtnShare://share
                // This follows the save flow but records the flag and path on the UI thread, then
                // hands getCardPath() straight to shareImage.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardTwentyFour.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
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
                    // With a non-empty path, the earlier image is shared again. With an empty one,
                    // the flag is reset and onClick(ivShare) is called once more, which then
                    // captures afresh.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardTwentyFourMain:
                // This toggles the bottom bar: VISIBLE goes to GONE with top_bottom, and anything
                // else goes to VISIBLE with bottom_top.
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
