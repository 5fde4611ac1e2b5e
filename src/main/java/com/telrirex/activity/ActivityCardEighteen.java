/*
 * Displays a card layout with company, subtitle, name, phone, email and website taken from stored
 * preferences, and offers save and share of a screenshot of it. onCreate fills and styles the six
 * text views, hides the bottom bar and immediately toggles it back in through onClick. onClick
 * handles three ids: a card tap flips the bar, while save and share request a screenshot and hold
 * a progress dialog for three seconds on a worker thread before reporting on the UI thread. The
 * volatile isCardSaved and path fields remember the first capture so later taps do not repeat it.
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

public class ActivityCardEighteen extends BaseActivity implements View.OnClickListener {

    TextView tvCardEighteenCompany, tvCardEighteenCompanySubtitle, tvCardEighteenName,
            tvCardEighteenPhone, tvCardEighteenEmail, tvCardEighteenWebsite;
    /**
     * Written from a worker thread by save and from the UI thread by share, and read on the UI
     * thread in onClick; volatile makes the worker's write visible there.
     */
    private volatile boolean isCardSaved = false;
    private ImageButton ivShare;
    private LinearLayout cardView;
    private Typeface custom_font;
    /**
     * Empty until a capture's wait completes; share treats empty as "nothing to send" and captures
     * again.
     */
    private volatile String path = "";

    /*
       Toggles the bottom bar when the card is tapped, saves a screenshot of the card
       or saves and shares it.
    */
    @Override
    public void onClick(final View view) {

        switch (view.getId()) {

            case R.id.llCardEighteenMain: {

                // Each card tap inverts the bar's visibility: a visible bar hides with top_bottom,
                // a hidden one appears with bottom_top.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {

                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.top_bottom));
                } else {

                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.bottom_top));
                }
                break;
            }

            case R.id.imgBtnSave: {

                if (!isCardSaved) {

                    // The capture is requested before the dialog is shown, and the worker thread
                    // started below only sleeps.
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card),
                            getResources().getString(R.string.please_wait), false);

                    new Thread(new Runnable() {

                        public void run() {

                            try {
                                // A fixed three-second delay; takeScreenShot reports nothing back
                                // here, so the dialog is dismissed on time alone.
                                Thread.sleep(3000);

                            } catch (InterruptedException e) {
                                // On interrupt the trace is printed, and the code still dismisses
                                // the dialog and marks the card saved.
                                e.printStackTrace();
                            }

                            runOnUiThread(new Runnable() {

                                public void run() {

                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().
                                            getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });

                            // Set on the worker thread after the toast is posted, not inside it.
                            // Until this runs, isCardSaved is false and a repeated Save tap passes
                            // the check again.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }

                    }).start();
                } else {

                    CommonUtils.showToast(getResources().
                            getString(R.string.already_saved), ActivityCardEighteen.this);
                }
                break;
            }

            case R.id.imgBtnShare: {

                // Same capture and delay as save, but here the flag, path and share call all run
                // together in the UI-thread runnable.
                if (!isCardSaved) {

                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card),
                            getResources().getString(R.string.please_wait), false);

                    new Thread(new Runnable() {

                        public void run() {

                            try {

                                Thread.sleep(3000);

                            } catch (InterruptedException e) {

                                e.printStackTrace();
                            }

                            runOnUiThread(new Runnable() {

                                public void run() {

                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().
                                            getString(R.string.saved_in_gallery),
                                            Toast.LENGTH_LONG).show();

                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    // shareImage gets a second read of getCardPath rather than the
                                    // path field; both read the same stored value.
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });

                        }

                    }).start();
                } else {

                    // A stored path is re-shared as is, without recapturing the card.
                    if (!TextUtils.isEmpty(path)) {
                        shareImage(path);
                    } else {
                        // No saved path: save the card again, then share it
                        isCardSaved = false;
                        // isCardSaved is now false, so this re-entry runs the capture branch once
                        // and ends by sharing the new path.
                        onClick(ivShare);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_eighteen);


        tvCardEighteenCompany = (TextView) findViewById(R.id.tvCardEighteenCompany);
        tvCardEighteenCompanySubtitle = (TextView) findViewById(R.id.tvCardEighteenCompanySubtitle);
        tvCardEighteenName = (TextView) findViewById(R.id.tvCardEighteenName);
        tvCardEighteenPhone = (TextView) findViewById(R.id.tvCardEighteenPhone);
        tvCardEighteenEmail = (TextView) findViewById(R.id.tvCardEighteenEmail);
        tvCardEighteenWebsite = (TextView) findViewById(R.id.tvCardEighteenWebsite);

        cardView = (LinearLayout) findViewById(R.id.llCardEighteenMain);
        cardView.setOnClickListener(this);

        // Forcing GONE before onClick(cardView) makes the toggle show the bar with its bottom_top
        // animation when the screen opens.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);

        // Shows the bottom bar with its animation
        onClick(cardView);

        // ivShare is needed by the empty-path fallback in onClick, which passes it back in to
        // reach the share case.
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvCardEighteenCompany.setTypeface(custom_font);
        tvCardEighteenCompanySubtitle.setTypeface(custom_font);
        tvCardEighteenName.setTypeface(custom_font);
        tvCardEighteenPhone.setTypeface(custom_font);
        tvCardEighteenEmail.setTypeface(custom_font);
        tvCardEighteenWebsite.setTypeface(custom_font);
        // The name is first and last name with one space between, e.g. "Ann" and "Lee" give "Ann
        // Lee".
        tvCardEighteenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCardEighteenEmail.setText(preferenceHelper.getEmail());
        // The company line is filled from getTitle and the line under it from getSubTitle.
        tvCardEighteenCompany.setText(preferenceHelper.getTitle());
        tvCardEighteenPhone.setText(preferenceHelper.getNumber());
        tvCardEighteenCompanySubtitle.setText(preferenceHelper.getSubTitle());
        tvCardEighteenWebsite.setText(preferenceHelper.getWebSite());
    }
}
