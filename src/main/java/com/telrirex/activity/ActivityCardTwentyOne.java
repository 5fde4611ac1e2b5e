/*
 * Shows a business card built from preferenceHelper values, including a subtitle, in the font
 * named by preferences, with a tappable card that toggles a bottom bar and buttons that save or
 * share the card image. onCreate wires the views, hides the bar and invokes onClick with the card
 * so the bar opens with its animation. Saving and sharing pass cardView to
 * CommonUtils.takeScreenShot, keep a progress dialog up for 3000 ms on a worker thread and then
 * finish on the UI thread. The isCardSaved flag and path string tie the two buttons together: once
 * a path is stored, share sends it without a new capture.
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

public class ActivityCardTwentyOne extends BaseActivity implements View.OnClickListener {

    private Typeface custom_font;
    private ImageButton ivShare;
    /**
     * Read on the UI thread at each click but written from the save worker thread, hence volatile;
     * true blocks a second save.
     */
    private volatile  boolean isCardSaved=false;
    /**
     * These seven views have package access, unlike the private fields around them, and are set
     * once in onCreate.
     */
    TextView tvCardTwentyOneSubtitle;
    TextView tvCardTwentyOneName;
    TextView tvCardTwentyOnePhone;
    TextView tvCardTwentyOneEmail;
    TextView tvCardTwentyOneWebAddress;
    TextView tvCardTwentyOneAddress;
    TextView tvCardTwentyOneCompany;
    private LinearLayout cardView;
    /**
     * Empty until a save or share finishes; it is what the share button hands to shareImage on
     * later taps.
     */
    private volatile String path="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_card_twenty_one);

        tvCardTwentyOneCompany=findViewById(R.id.tvCardTwentyOneCompany);
        tvCardTwentyOneSubtitle=findViewById(R.id.tvCardTwentyOneSubtitle);
        tvCardTwentyOneName=findViewById(R.id.tvCardTwentyOneName);
        tvCardTwentyOnePhone=findViewById(R.id.tvCardTwentyOnePhone);
        tvCardTwentyOneEmail=findViewById(R.id.tvCardTwentyOneEmail);
        tvCardTwentyOneWebAddress=findViewById(R.id.tvCardTwentyOneWebAddress);
        tvCardTwentyOneAddress=findViewById(R.id.tvCardTwentyOneAddress);

         cardView= (LinearLayout) findViewById(R.id.llCardTwentOneMain);
        cardView.setOnClickListener(this);


        // GONE is set before calling onClick(cardView) so the toggle goes to the else branch and
        // the bar appears with bottom_top.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);


        ivShare =  findViewById(R.id.imgBtnShare);

        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);


        // The font asset path comes from preferences; createFromAsset throws a RuntimeException if
        // no font can be made from it, aborting onCreate before the text is filled.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

        tvCardTwentyOneCompany.setTypeface(custom_font);
        tvCardTwentyOneSubtitle.setTypeface(custom_font);
        tvCardTwentyOneName.setTypeface(custom_font);
        tvCardTwentyOnePhone.setTypeface(custom_font);
        tvCardTwentyOneEmail.setTypeface(custom_font);
        tvCardTwentyOneWebAddress.setTypeface(custom_font);
        tvCardTwentyOneAddress.setTypeface(custom_font);

        // The name line joins first and last name with one space, so two empty values still leave
        // a single space.
        tvCardTwentyOneName.setText(preferenceHelper.getFirstName() +" "+preferenceHelper.getLastName());
        tvCardTwentyOneEmail.setText(preferenceHelper.getEmail());
        tvCardTwentyOneWebAddress.setText(preferenceHelper.getWebSite());
        tvCardTwentyOnePhone.setText(preferenceHelper.getNumber());
        tvCardTwentyOneCompany.setText(preferenceHelper.getTitle());
        // This layout shows a subtitle from getSubTitle where the other cards show a post.
        tvCardTwentyOneSubtitle.setText(preferenceHelper.getSubTitle());
        tvCardTwentyOneAddress.setText(preferenceHelper.getAddress());

    }



    @Override
    public void onClick(View v) {


        // The switch routes by id: the card toggles the bar, imgBtnSave saves at most once,
        // imgBtnShare saves when needed and shares.
        switch (v.getId()) {
            case R.id.llCardTwentOneMain:

                // Visibility flips on each tap, top_bottom plays when hiding and bottom_top when
                // showing.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bottom));
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));
                }
                break;


            case R.id.imgBtnSave:

                // After a save has finished, further save taps only show the already_saved toast.
                if (!isCardSaved) {

                    CommonUtils.takeScreenShot(cardView, getApplicationContext());

                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);

                    // The thread does nothing but sleep 3000 ms so the dialog stays visible;
                    // dialog removal and the toast go through runOnUiThread since views belong to
                    // the main thread.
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


                            // Written on the worker thread once the UI runnable is queued; path is
                            // taken from preferenceHelper only after the wait.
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

               // Share with nothing saved repeats the save steps and then calls shareImage from
               // the UI runnable.
               if(!isCardSaved){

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
                                    // Flag and path are updated on the UI thread, right before
                                    // sharing the same path.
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
                   // A saved state with a null or empty path resets isCardSaved and re-enters
                   // onClick with ivShare, which now runs the capture branch.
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
