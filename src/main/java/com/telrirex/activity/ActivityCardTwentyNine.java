/*
 * Shows a business card filled from preferenceHelper values in the font it names, and lets the
 * user toggle a bottom bar, save the card as an image or share it. onCreate binds the views, hides
 * the bar and then calls onClick with the card, so the bar starts visible with its slide-in
 * animation. Save and share both pass cardView to CommonUtils.takeScreenShot, show a progress
 * dialog, wait 3000 ms on a worker thread and then report on the UI thread. isCardSaved and path
 * are the state the two buttons share, so a later share reuses the stored path instead of
 * capturing again.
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

public class ActivityCardTwentyNine extends BaseActivity implements View.OnClickListener {

    private Typeface custom_font;
    /**
     * Volatile because the save branch writes it from a background thread while clicks read it on
     * the UI thread; once true, save only shows the already-saved toast.
     */
    private volatile  boolean isCardSaved=false;
    private ImageButton ivShare;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvPost;
    private TextView tvEmail;
    private TextView tvWebSite;
    private TextView tvAddress;
    private TextView tvNumber;
    /**
     * Stays empty until a save or share finishes; share with isCardSaved true but an empty path
     * makes onClick reset the flag and capture again.
     */
    private volatile String path="";
    private LinearLayout cardView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_card_twenty_nine);

        tvName = findViewById(R.id.tvCardTwentyNineName);
        tvCompany = findViewById(R.id.tvCardTwentyNineCompany);
        tvPost = findViewById(R.id.tvCardTwentyNinePost);
        tvEmail = findViewById(R.id.tvCardTwentyNineEmail);
        tvWebSite = findViewById(R.id.tvCardTwentyNineWeb);
        tvAddress = findViewById(R.id.tvCardTwentyNineAddress);
        tvNumber = findViewById(R.id.tvCardTwentyNinePhone);

        cardView = findViewById(R.id.llCardTwentyNineMain);




        cardView.setOnClickListener(this);


        // Forced to GONE first so the onClick(cardView) call below takes the else branch and shows
        // the bar with bottom_top; without it the layout's starting visibility would pick the
        // direction.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);

        ivShare = findViewById(R.id.imgBtnShare);

        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);



        // createFromAsset throws a RuntimeException when no font can be made from the asset path
        // preferenceHelper returns, so onCreate stops before any text is set.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());


        tvName.setTypeface(custom_font);
        tvCompany.setTypeface(custom_font);
        tvPost.setTypeface(custom_font);
        tvEmail.setTypeface(custom_font);
        tvWebSite.setTypeface(custom_font);
        tvAddress.setTypeface(custom_font);
        tvNumber.setTypeface(custom_font);

        // First and last name are joined with one space; when both are empty the view shows just
        // that space.
        tvName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCompany.setText(preferenceHelper.getTitle());
        tvPost.setText(preferenceHelper.getPost());
        tvEmail.setText(preferenceHelper.getEmail());
        tvWebSite.setText(preferenceHelper.getWebSite());
        tvAddress.setText(preferenceHelper.getAddress());
        tvNumber.setText(preferenceHelper.getNumber());

    }




    @Override
    public void onClick(View v) {


        // Each id gets one action: the card toggles the bottom bar, imgBtnSave saves once and
        // imgBtnShare saves when needed and then shares.
        switch (v.getId()) {
            case R.id.llCardTwentyNineMain:

                // Each tap flips the bar between VISIBLE and GONE, using top_bottom when hiding
                // and bottom_top when showing.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bottom));
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));
                }
                break;


            case R.id.imgBtnSave:

                if (!isCardSaved) {

                    CommonUtils.takeScreenShot(cardView, getApplicationContext());

                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);

                    // The worker thread only waits so the progress dialog stays up for 3000 ms;
                    // dialog and toast calls are posted with runOnUiThread because views must be
                    // touched on the main thread.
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

                                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.saved_in_gallery),Toast.LENGTH_LONG).show();

                                }
                            });


                            // Set on the worker thread after the UI runnable is posted, and path
                            // is read from preferenceHelper only after the pause.
                            isCardSaved=true;
                            path=preferenceHelper.getCardPath();
                        }
                    }).start();

                }
                else
                {
                    CommonUtils.showToast(getResources().getString(R.string.already_saved),this);
                }

                break;

            case R.id.imgBtnShare:

                // Without a saved card, share first runs the same capture, dialog and wait as
                // save, then shares from the UI thread.
                if(!isCardSaved) {


                    CommonUtils.takeScreenShot(cardView, getApplicationContext());


                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);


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

                                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.saved_in_gallery),Toast.LENGTH_LONG).show();
                                    // Here flag and path are set inside the UI runnable, just
                                    // before shareImage, so both come from the same post-wait
                                    // state.
                                    isCardSaved=true;
                                    path=preferenceHelper.getCardPath();

                                    shareImage(preferenceHelper.getCardPath());

                                }
                            });
                        }
                    }).start();


                }
                else
                {
                    // A saved card whose path is null or empty clears the flag and calls
                    // onClick(ivShare) again, which then takes the capture branch above.
                    if(!TextUtils.isEmpty(path))
                        shareImage(path);
                    else
                    {
                        isCardSaved=false;
                        onClick(ivShare);
                    }
                }

            break;
        }


    }
}
