/*
 * Renders a card layout with company, name, post, address, phone, email and website read from
 * stored preferences, plus a bottom bar whose buttons save or share a screenshot of the card.
 * onCreate binds the views, wires taps to onClick, creates its own PreferenceHelper and then fills
 * and styles the text. onClick either flips the bar's visibility or starts a capture that waits
 * three seconds on a worker thread before reporting on the UI thread. The volatile isCardSaved
 * flag and path field carry the capture result across threads and across later taps.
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
import com.telrirex.utills.PreferenceHelper;

public class ActivityCardEleven extends BaseActivity implements View.OnClickListener {

    TextView tvCardElevenCompany, tvCardElevenName, tvCardElevenPost,
            tvCardElevenAddress, tvCardElevenPhone, tvCardElevenEmail, tvCardElevenWebsite;
    /**
     * Only a completed capture sets this true; from then on, save shows the already-saved toast
     * and share takes the reuse path. It is volatile because the save branch sets it off the UI
     * thread.
     */
    private volatile boolean isCardSaved = false;
    private ImageButton ivShare;
    private LinearLayout cardView;
    private Typeface custom_font;
    /**
     * Holds getCardPath's value from the last capture and starts empty; an empty value sends share
     * back through a fresh capture.
     */
    private volatile String path = "";


    /*
       Toggles the bottom bar when the card is tapped, saves a screenshot of the card
       or saves and shares it.
    */
    @Override
    public void onClick(final View view) {

        switch (view.getId()) {

            case R.id.llCardElevenMain: {

                // The bar's current visibility picks the direction: visible hides it with
                // top_bottom, anything else shows it with bottom_top.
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

            /*
           This handler save screenshot of card

         */
            case R.id.imgBtnSave: {

                if (!isCardSaved) {

                    // Only the capture request happens on the UI thread; the thread started below
                    // just sleeps and then posts the result.
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card),
                            getResources().getString(R.string.please_wait), false);

                    new Thread(new Runnable() {

                        public void run() {

                            try {

                                // Three seconds is a fixed wait; no result from takeScreenShot is
                                // checked, so the dialog closes after that time whether or not the
                                // image exists.
                                Thread.sleep(3000);

                            } catch (InterruptedException e) {

                                // An interrupt is only logged; the dialog still closes and the
                                // card is still marked saved.
                                e.printStackTrace();
                            }

                            runOnUiThread(new Runnable() {

                                public void run() {

                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().
                                            getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();

                                }
                            });
                            // These writes run on the worker thread right after posting, so they
                            // may land before or after the toast. Until they do, a second Save tap
                            // would still see isCardSaved false and capture again.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }

                    }).start();
                } else {

                    CommonUtils.showToast(getResources().
                            getString(R.string.already_saved), this);
                }
                break;
            }

            /*
          This handler save screenshot of card and share card

        */
            case R.id.imgBtnShare: {

                // Capture, dialog and delay match the save case; the difference is that the saved
                // state and the share call are set inside the UI runnable.
                if (!isCardSaved) {

                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(this, getResources().
                                    getString(R.string.creating_card),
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
                                    Toast.makeText(getApplicationContext(),
                                            getResources().getString(R.string.saved_in_gallery),
                                            Toast.LENGTH_LONG).show();

                                    // Set here on the UI thread together with the share, so the
                                    // reuse check in onClick sees them on the same thread.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    // The share argument is read again from preferences, not taken
                                    // from path, though both come from getCardPath.
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }

                    }).start();
                } else {

                    // A non-empty path is shared directly; no new screenshot is taken after the
                    // first one.
                    if (!TextUtils.isEmpty(path)) {

                        shareImage(path);
                    } else {

                        // No saved path: save the card again, then share it
                        isCardSaved = false;

                        // Because isCardSaved was just cleared, this re-entry takes the capture
                        // branch, so it recurses only once.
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
        setContentView(R.layout.activity_card_eleven);

        tvCardElevenCompany = (TextView) findViewById(R.id.tvCardElevenCompany);
        tvCardElevenName = (TextView) findViewById(R.id.tvCardElevenName);
        tvCardElevenPost = (TextView) findViewById(R.id.tvCardElevenPost);
        tvCardElevenAddress = (TextView) findViewById(R.id.tvCardElevenAddress);
        tvCardElevenPhone = (TextView) findViewById(R.id.tvCardElevenPhone);
        tvCardElevenEmail = (TextView) findViewById(R.id.tvCardElevenEmail);
        tvCardElevenWebsite = (TextView) findViewById(R.id.tvCardElevenWebsite);

        cardView = (LinearLayout) findViewById(R.id.llCardElevenMain);
        cardView.setOnClickListener(this);

        // Hiding the bar before onClick(cardView) ensures the toggle takes its show branch on
        // start.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        // Shows the bottom bar with its animation
        onClick(cardView);

        // ivShare must be set before any share tap, since the empty-path fallback passes it back
        // into onClick.
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // A new PreferenceHelper replaces the inherited field here. The code above only touches
        // views, and every profile read below, as well as in later taps, goes through this
        // instance.
        preferenceHelper = new PreferenceHelper(this);

        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvCardElevenCompany.setTypeface(custom_font);
        tvCardElevenName.setTypeface(custom_font);
        tvCardElevenPost.setTypeface(custom_font);
        tvCardElevenAddress.setTypeface(custom_font);
        tvCardElevenPhone.setTypeface(custom_font);
        tvCardElevenEmail.setTypeface(custom_font);
        tvCardElevenWebsite.setTypeface(custom_font);
        // The name is first and last name joined by one space, e.g. "Ann" and "Lee" give "Ann
        // Lee"; an empty last name leaves a trailing space.
        tvCardElevenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCardElevenEmail.setText(preferenceHelper.getEmail());
        tvCardElevenCompany.setText(preferenceHelper.getTitle());
        tvCardElevenPost.setText(preferenceHelper.getPost());
        tvCardElevenPhone.setText(preferenceHelper.getNumber());
        tvCardElevenWebsite.setText(preferenceHelper.getWebSite());
        // The address is the only field this layout shows that the other card layouts here do not
        // fill.
        tvCardElevenAddress.setText(preferenceHelper.getAddress());
    }
}
