/*
 * Shows a business card filled from preferenceHelper values in a preference-chosen font, with a
 * bottom bar toggled by tapping the card and buttons to save or share the card image. onCreate
 * binds the views, hides the bar and calls onClick with the card so it opens animated. Save and
 * share hand cardView to CommonUtils.takeScreenShot, hold a progress dialog for 3000 ms on a
 * worker thread and finish on the UI thread. isCardSaved and path carry state between taps, so
 * sharing after a save reuses the stored path. This screen overrides shareImage to send the file
 * through a FileProvider content URI with a chooser.
 */
package com.telrirex.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

import java.io.File;

public class  ActivityCardTwentySeven extends BaseActivity implements View.OnClickListener {

    private Typeface custom_font;
    /**
     * Volatile since the save worker thread writes it and the UI thread reads it on each click;
     * true makes save show only the already-saved toast.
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
    private LinearLayout cardView;
    /**
     * Empty until a save or share has finished; share reads it to skip a new capture.
     */
    private volatile String path="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_card_twenty_seven);

        tvName = findViewById(R.id.tvCardTwentySevenName);
        tvCompany = findViewById(R.id.tvCardTwentySevenCompany);
        tvPost = findViewById(R.id.tvCardTwentySevenPost);
        tvEmail = findViewById(R.id.tvCardTwentySevenEmail);
        tvWebSite = findViewById(R.id.tvCardTwentySevenWeb);
        tvAddress = findViewById(R.id.tvCardTwentySevenAddress);
        tvNumber = findViewById(R.id.tvCardTwentySevenPhone);

        cardView = findViewById(R.id.llCardTwentySevenMain);
        cardView.setOnClickListener(this);

        // Hidden first so the onClick(cardView) call below takes the else branch and shows the bar
        // with bottom_top.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);


        ivShare =  findViewById(R.id.imgBtnShare);

        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);


        // createFromAsset throws a RuntimeException when no font can be made from the path
        // preferenceHelper.getFont() returns, ending onCreate before text is set.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

        tvName.setTypeface(custom_font);
        tvCompany.setTypeface(custom_font);
        tvPost.setTypeface(custom_font);
        tvEmail.setTypeface(custom_font);
        tvWebSite.setTypeface(custom_font);
        tvAddress.setTypeface(custom_font);
        tvNumber.setTypeface(custom_font);

        // First and last name are joined by one space; two empty values leave just that space.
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


        // Actions by id: the card toggles the bar, imgBtnSave saves at most once, imgBtnShare
        // saves when needed and then shares.
        switch (v.getId()) {
            case R.id.llCardTwentySevenMain:

                // Each tap flips VISIBLE and GONE, with top_bottom for hiding and bottom_top for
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

                if (!isCardSaved) {

                    CommonUtils.takeScreenShot(cardView, getApplicationContext());

                    CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);

                    // The worker only sleeps 3000 ms to keep the dialog up; dialog removal and the
                    // toast are posted with runOnUiThread because views must be changed on the
                    // main thread.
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


                            // Set on the worker thread after the UI runnable is queued; path is
                            // read from preferenceHelper only after the wait.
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

                // With nothing saved, share runs the same capture and wait, then shares from the
                // UI runnable.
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
                                    // Flag and path are set on the UI thread just before
                                    // shareImage gets that same path.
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
                   // A saved card with a null or empty path clears the flag and re-enters onClick
                   // with ivShare, which then takes the capture branch.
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



    /**
     * Replaces the inherited shareImage for this screen and expects path to name the image file to
     * send.
     */
    @Override
    public void shareImage(String path)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // Authority is the package name plus ".GenericFileProvider", e.g. package com.telrirex
        // gives com.telrirex.GenericFileProvider; getUriForFile throws IllegalArgumentException if
        // the file is outside the paths that provider serves.
        Uri imageUri = FileProvider.getUriForFile(
                this, getPackageName()+".GenericFileProvider",
                new File(path));

        shareIntent.setData(imageUri);
        // setType clears any data set by setData, so receivers get the image through EXTRA_STREAM
        // below rather than through the intent data.
        shareIntent.setType("image/jpg");
        // Message text is the share_text string, a separator and an app listing link ending in
        // this app's package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.share_text)+" -  https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
        // The content URI lets receiving apps read the file without direct file-system access.
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // A chooser titled "Share Via" opens on every share, so no default app is picked silently.
        startActivity(Intent.createChooser(shareIntent, "Share Via"));
    }
}
