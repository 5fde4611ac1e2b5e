/*
 * Builds a business-card screen whose text comes entirely from stored preferences, with save and
 * share actions that capture the card as an image. onCreate binds seven labels, gives them the
 * preference-selected font and text, and hooks the card container plus both buttons to onClick.
 * onClick switches on the view id: save or share start CommonUtils.takeScreenShot on the card,
 * hold a progress dialog for three seconds via a worker thread, then mark the card saved and
 * remember its path, and share also sends the image. A tap on the card slides a bottom bar in or
 * out.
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

public class ActivityCardThirtySeven extends BaseActivity implements View.OnClickListener {

    private TextView tvCardThirtySevenCompany, tvCardThirtySevenName, tvCardThirtySevenPost, tvCardThirtySevenAddress, tvCardThirtySevenPhone, tvCardThirtySevenEmail, tvCardThirtySevenWeb;
    private LinearLayout cardView;
    private ImageButton ivShare;
    private Typeface custom_font;
    /**
     * Says whether a capture has already completed its wait. It makes a second save show only a
     * toast and lets share skip recapturing. It is volatile because one branch writes it from a
     * background thread.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Remembers preferenceHelper.getCardPath() after a capture; while it is empty, share treats
     * the capture as unusable and retries.
     */
    private volatile String path = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave:
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtySeven.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The dialog closes after this fixed 3000 ms regardless of how
                                // long the screenshot actually takes. An InterruptedException is
                                // printed and then ignored.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // UI work is posted back, but the state writes that follow stay on the
                            // worker thread, so their order relative to the toast is not fixed.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            isCardSaved = true;
                            // Whatever card path preferences hold three seconds after the tap is
                            // what later share taps will reuse.
                            path = preferenceHelper.getCardPath();

                        }
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardThirtySeven.this);
                }
                break;
            case R.id.imgBtnShare:
                // The share variant moves the flag and path updates into the UI-thread block, so
                // shareImage sees them already set and runs only after the dialog closes.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtySeven.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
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
                                    // Re-reads the stored path instead of using the field just
                                    // assigned; both come from the same preference.
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });


                        }
                    }).start();
                } else {
                    // Example: isCardSaved is true from an earlier save but path is "". The flag
                    // is cleared and onClick runs again for ivShare, falling into the capture
                    // branch above.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardThirtySevenMain:


                // A visible bar is hidden with top_bottom, and any other state makes it visible
                // with bottom_top, so each card tap flips it.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtySeven.this, R.anim.top_bottom));
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(ActivityCardThirtySeven.this, R.anim.bottom_top));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_thirty_seven);

        tvCardThirtySevenCompany = findViewById(R.id.tvCardThirtySevenCompany);
        tvCardThirtySevenName = findViewById(R.id.tvCardThirtySevenName);
        tvCardThirtySevenPost = findViewById(R.id.tvCardThirtySevenPost);
        tvCardThirtySevenAddress = findViewById(R.id.tvCardThirtySevenAddress);
        tvCardThirtySevenPhone = findViewById(R.id.tvCardThirtySevenPhone);
        tvCardThirtySevenEmail = findViewById(R.id.tvCardThirtySevenEmail);
        tvCardThirtySevenWeb = findViewById(R.id.tvCardThirtySevenWeb);

        cardView = findViewById(R.id.llCardThirtySevenMain);
        cardView.setOnClickListener(this);
        // From GONE, the toggle below always takes the show branch, so the bar ends VISIBLE with
        // its bottom_top animation.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        // Toggle once so the bottom bar slides in
        onClick(cardView);

        // The share button reference is kept because the retry path calls onClick(ivShare).
        ivShare = findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // The font file name comes from preferences; a name with no matching asset makes
        // createFromAsset throw, so the screen would fail to open.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

        tvCardThirtySevenCompany.setTypeface(custom_font);
        tvCardThirtySevenName.setTypeface(custom_font);
        tvCardThirtySevenPost.setTypeface(custom_font);
        tvCardThirtySevenAddress.setTypeface(custom_font);
        tvCardThirtySevenPhone.setTypeface(custom_font);
        tvCardThirtySevenEmail.setTypeface(custom_font);
        tvCardThirtySevenWeb.setTypeface(custom_font);

        // The name line is first name, one space, last name, so an empty first name leaves a
        // leading space.
        tvCardThirtySevenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCardThirtySevenCompany.setText(preferenceHelper.getTitle());
        tvCardThirtySevenPost.setText(preferenceHelper.getPost());
        tvCardThirtySevenEmail.setText(preferenceHelper.getEmail());
        tvCardThirtySevenWeb.setText(preferenceHelper.getWebSite());
        tvCardThirtySevenAddress.setText(preferenceHelper.getAddress());
        tvCardThirtySevenPhone.setText(preferenceHelper.getNumber());
    }
}
