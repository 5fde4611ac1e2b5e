/*
 * Shows a business card built from stored profile values and lets the user save or share a
 * screenshot of it. onCreate binds the views, applies the stored font and text, and routes taps on
 * the card, save and share buttons to onClick. A card tap toggles the bottom bar. Save and share
 * capture cardView, pause three seconds on a worker thread, then dismiss the progress dialog on
 * the UI thread. The isCardSaved and path fields are shared by both threads and decide whether a
 * later tap recaptures, reports the card as already saved, or shares the stored path.
 */
package com.telrirex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;
import com.telrirex.utills.PreferenceHelper;

public class ActivityCardFifteen extends BaseActivity implements View.OnClickListener {
    TextView tvCardFifteenFirstName;
    TextView tvCardFifteenLastName;
    TextView tvCardFifteenPost;
    TextView tvCardFifteenEmail;
    TextView tvCardFifteenPhone;
    TextView tvCardFifteenWebsite;
    TextView tvCardFifteenCompany;
    TextView tvCardFifteenCompanySubtitle;
    private ImageButton ivShare;
    private LinearLayout cardView;
    private Typeface custom_font;
    /**
     * Becomes true once a capture has passed its pause. It is volatile because save writes it on
     * the worker thread and share writes it on the UI thread, while taps read it on the UI thread.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Path of the captured card, read from preferenceHelper after the pause. An empty value makes
     * a later share tap capture again.
     */
    private volatile String path = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A card tap flips the bottom bar. VISIBLE becomes GONE with the top_bottom animation,
            // and any other state becomes VISIBLE with bottom_top.
            case R.id.llCardFifteenMain:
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
                // Save captures at most once per saved state. After isCardSaved turns true, later
                // taps only show the already-saved toast.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Fixed 3000 ms pause before the dialog is dismissed and the card
                                // path is read. If the sleep is interrupted, only the stack trace
                                // is printed and the steps below still run.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The dialog and toast touch the UI, so they are posted to the UI
                            // thread. The flag and path below are set on this worker thread,
                            // possibly before the posted block runs.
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
                    }).start();
                } else {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
                }
                break;
            case R.id.imgBtnShare:
                // Sharing an unsaved card follows the same capture-and-pause sequence as save,
                // then shares the result.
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
                                    // Here the flag, the path and the share call all run on the UI
                                    // thread, so shareImage gets the path read just after the
                                    // pause.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // A non-empty stored path is shared without recapturing, for example after an
                    // earlier Save has filled path.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        // An empty path clears the flag, and onClick(ivShare) re-enters the
                        // unsaved branch above to capture again. It recurses only one level,
                        // because isCardSaved is now false.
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
        setContentView(R.layout.activity_card_fifteen);
        tvCardFifteenFirstName = (TextView) findViewById(R.id.tvCardFifteenFirstName);
        tvCardFifteenLastName = (TextView) findViewById(R.id.tvCardFifteenLastName);
        tvCardFifteenPost = (TextView) findViewById(R.id.tvCardFifteenPost);
        tvCardFifteenEmail = (TextView) findViewById(R.id.tvCardFifteenEmail);
        tvCardFifteenPhone = (TextView) findViewById(R.id.tvCardFifteenPhone);
        tvCardFifteenWebsite = (TextView) findViewById(R.id.tvCardFifteenWebsite);
        tvCardFifteenCompany = (TextView) findViewById(R.id.tvCardFifteenCompany);
        tvCardFifteenCompanySubtitle = (TextView) findViewById(R.id.tvCardFifteenCompanySubtitle);
        cardView = (LinearLayout) findViewById(R.id.llCardFifteenMain);
        // Everything that wires and fills the card runs only inside this branch.
        if (!cardView.equals(null)) {
            Log.e("not null", "asdhjas");
            cardView.setOnClickListener(this);
            // The bar is forced to GONE, and then onClick(cardView) toggles it. The activity
            // therefore opens with the bar VISIBLE, sliding in with bottom_top.
            findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
            onClick(cardView);
            ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

            findViewById(R.id.imgBtnSave).setOnClickListener(this);
            ivShare.setOnClickListener(this);

            // A new PreferenceHelper is assigned before any read in this method. The font asset
            // path and every card text below come from it.
            preferenceHelper=new PreferenceHelper(this);
            custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
            tvCardFifteenFirstName.setTypeface(custom_font);
            tvCardFifteenLastName.setTypeface(custom_font);
            tvCardFifteenPost.setTypeface(custom_font);
            tvCardFifteenEmail.setTypeface(custom_font);
            tvCardFifteenPhone.setTypeface(custom_font);
            tvCardFifteenWebsite.setTypeface(custom_font);
            tvCardFifteenCompany.setTypeface(custom_font);
            tvCardFifteenCompanySubtitle.setTypeface(custom_font);

            tvCardFifteenFirstName.setText(preferenceHelper.getFirstName());
            tvCardFifteenLastName.setText(preferenceHelper.getLastName());
            tvCardFifteenEmail.setText(preferenceHelper.getEmail());
            // The company view shows the stored title, and the company subtitle view shows the
            // stored subtitle.
            tvCardFifteenCompany.setText(preferenceHelper.getTitle());
            tvCardFifteenPost.setText(preferenceHelper.getPost());
            tvCardFifteenPhone.setText(preferenceHelper.getNumber());
            tvCardFifteenCompanySubtitle.setText(preferenceHelper.getSubTitle());
            tvCardFifteenWebsite.setText(preferenceHelper.getWebSite());


        } else {
            Log.e(" null", "1100000");
        }

    }

}
