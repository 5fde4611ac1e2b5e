/*
 * Shows a business card with name, title, post, email, website and number from stored preferences,
 * and lets the user save or share a screenshot of it. onCreate fills the views, applies the stored
 * font, and sends card, save and share taps to onClick. Save and share each capture cardView, wait
 * three seconds on a worker thread, and close the progress dialog on the UI thread. The volatile
 * fields isCardSaved and path record the capture, so later taps can skip it or share the stored
 * path.
 */
package com.telrirex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardFour extends BaseActivity implements View.OnClickListener {
    private TextView tvName;
    private TextView tvTitle;
    private TextView tvPost;
    private TextView tvEmail;
    private TextView tvWebSite;
    private TextView tvNumber;
    private ImageButton ivShare;
    private LinearLayout cardView;
    private Typeface custom_font;
    /**
     * Marks a finished capture. It is volatile because it is set from the worker thread on save
     * and from the UI thread on share.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Card path read after a capture. An empty value forces the next share tap to capture again.
     */
    private volatile String path = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A card tap hides a visible bottom bar with top_bottom, or shows a hidden one with
            // bottom_top.
            case R.id.llCardFourMain:
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    Animation topBottom = AnimationUtils.loadAnimation(this, R.anim.top_bottom);
                    findViewById(R.id.llIncludeBottom).setAnimation(topBottom);
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_top);
                    findViewById(R.id.llIncludeBottom).setAnimation(bottomUp);
                }
                break;
            case R.id.imgBtnSave:
                // Only the first save captures. Once isCardSaved is true, further taps just show
                // the already-saved toast.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Fixed 3000 ms pause before the path is read. An interrupt prints
                                // its trace, and the same steps then continue.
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
                            // Set on the worker thread after posting, so these may run before the
                            // dialog is dismissed.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                }
                break;
            case R.id.imgBtnShare:
                // Unsaved share runs the same capture and pause, then shares the path inside the
                // posted UI block.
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
                                    // Flag, path and share run together on the UI thread once the
                                    // pause ends.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // With a non-empty stored path, the share goes out immediately without another
                    // capture.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        // An empty path resets the flag, and onClick(ivShare) then takes the
                        // capture branch. This is a single level of recursion.
                        isCardSaved = false;
                        onClick(ivShare);
                    }


                }
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_four);
        tvName = (TextView) findViewById(R.id.tvCardFourName);
        tvTitle = (TextView) findViewById(R.id.tvCardFourTitle);
        tvPost = (TextView) findViewById(R.id.tvCardFourPost);
        tvEmail = (TextView) findViewById(R.id.tvCardFourEmail);
        tvWebSite = (TextView) findViewById(R.id.tvCardFourWebsite);
        tvNumber = (TextView) findViewById(R.id.tvCardFourNumber);
        cardView = (LinearLayout) findViewById(R.id.llCardFourMain);
        cardView.setOnClickListener(this);
        // Forcing GONE before onClick(cardView) makes the toggle open the screen with the bar
        // VISIBLE and animated in.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // The typeface is loaded from the asset path stored in the inherited preferenceHelper and
        // is shared by all six views.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvName.setTypeface(custom_font);
        tvTitle.setTypeface(custom_font);
        tvPost.setTypeface(custom_font);
        tvEmail.setTypeface(custom_font);
        tvWebSite.setTypeface(custom_font);
        tvNumber.setTypeface(custom_font);

        // The name view joins first and last name with a single space, for example X and Y give "X
        // Y".
        tvName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvTitle.setText(preferenceHelper.getTitle());
        tvPost.setText(preferenceHelper.getPost());
        tvEmail.setText(preferenceHelper.getEmail());
        tvWebSite.setText(preferenceHelper.getWebSite());
        tvNumber.setText(preferenceHelper.getNumber());
    }
}
