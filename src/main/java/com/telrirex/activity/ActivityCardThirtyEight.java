/*
 * Shows a business card filled from preferenceHelper values in the user's chosen font, and lets
 * the user save it as an image or share it. onCreate fills the card, then hides and re-shows the
 * bottom bar through onClick, so the bar starts visible with its slide-in animation. Save and
 * share both capture the card layout, keep a progress dialog up for three seconds on a worker
 * thread, then mark the card saved and read its path from preferenceHelper. The two volatile
 * fields pass that result from the worker thread to later clicks on the UI thread.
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

public class ActivityCardThirtyEight extends BaseActivity implements View.OnClickListener {

    /**
     * Each of these seven fields gets the same custom font and one value from preferenceHelper in
     * onCreate.
     */
    private TextView tvCardThirtyEightName, tvCardThirtyEightCompany, tvCardThirtyEightPost,
            tvCardThirtyEightAddress, tvCardThirtyEightPhone, tvCardThirtyEightEmail, tvCardThirtyEightWeb;

    /**
     * Root layout of the card: it is what takeScreenShot captures, and tapping it toggles the
     * bottom bar.
     */
    private LinearLayout cardView;

    private Typeface custom_font;
    private ImageButton ivShare;

    /**
     * Becomes true once a capture's wait has finished; volatile because the save branch writes it
     * from the worker thread while clicks read it on the UI thread.
     */
    private volatile boolean isCardSaved = false;
    /**
     * Saved card's path as read from preferenceHelper; it stays empty until a capture finishes,
     * and share treats empty as needing a new capture.
     */
    private volatile String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_thirty_eight);


        tvCardThirtyEightCompany = (TextView) findViewById(R.id.tvCardThirtyEightCompany);
        tvCardThirtyEightName = (TextView) findViewById(R.id.tvCardThirtyEightName);
        tvCardThirtyEightPost = (TextView) findViewById(R.id.tvCardThirtyEightPost);
        tvCardThirtyEightAddress = (TextView) findViewById(R.id.tvCardThirtyEightAddress);
        tvCardThirtyEightPhone = (TextView) findViewById(R.id.tvCardThirtyEightPhone);
        tvCardThirtyEightEmail = (TextView) findViewById(R.id.tvCardThirtyEightEmail);
        tvCardThirtyEightWeb = (TextView) findViewById(R.id.tvCardThirtyEightWeb);

        // Must be assigned before the onClick(cardView) call below, which switches on this view's
        // id.
        cardView = (LinearLayout) findViewById(R.id.llCardThirtyEightMain);
        cardView.setOnClickListener(this);

        // Forcing GONE first makes the toggle below always take its show branch, so the bar
        // appears with bottom_top whatever the layout declares.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);

        // Runs the llCardThirtyEightMain case directly; ivShare is still null at this point, and
        // that case does not use it.
        onClick(cardView);

        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // The font name from preferenceHelper is resolved inside the app's assets, because
        // createFromAsset reads from there.
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

        tvCardThirtyEightCompany.setTypeface(custom_font);
        tvCardThirtyEightName.setTypeface(custom_font);
        tvCardThirtyEightPost.setTypeface(custom_font);
        tvCardThirtyEightAddress.setTypeface(custom_font);
        tvCardThirtyEightWeb.setTypeface(custom_font);
        tvCardThirtyEightPhone.setTypeface(custom_font);
        tvCardThirtyEightEmail.setTypeface(custom_font);

        // Joins first and last name with one space, e.g. "A" and "B" give "A B".
        tvCardThirtyEightName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
        tvCardThirtyEightCompany.setText(preferenceHelper.getTitle());
        tvCardThirtyEightPost.setText(preferenceHelper.getPost());

        tvCardThirtyEightEmail.setText(preferenceHelper.getEmail());
        tvCardThirtyEightWeb.setText(preferenceHelper.getWebSite());
        tvCardThirtyEightAddress.setText(preferenceHelper.getAddress());
        tvCardThirtyEightPhone.setText(preferenceHelper.getNumber());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnSave:
                // First save captures the card and waits on a worker thread; later saves only show
                // the already_saved toast.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());
                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtyEight.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);

                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // Fixed 3000 ms pause; an interrupt only ends the wait early and
                                // the steps below still run.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Dismissing the dialog and showing the toast touch views, so they are
                            // posted to the UI thread.
                            ActivityCardThirtyEight.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                }
                            });
                            // Written on the worker thread, possibly before the posted runnable
                            // has run; volatile makes the values visible to the next click.
                            isCardSaved = true;
                            path = preferenceHelper.getCardPath();
                        }
                    }).start();
                } else
                    CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardThirtyEight.this);
                break;
            case R.id.imgBtnShare:
                // Not yet saved: same capture and three-second wait as save, but sharing waits
                // until the capture is done.
                if (!isCardSaved) {
                    CommonUtils.takeScreenShot(cardView, getApplicationContext());

                    CommonUtils.showSimpleProgressDialog(ActivityCardThirtyEight.this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            ActivityCardThirtyEight.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    CommonUtils.removeSimpleProgressDialog();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();

                                    // Here the flag and path are set on the UI thread, just before
                                    // shareImage receives the path from preferenceHelper.
                                    isCardSaved = true;
                                    path = preferenceHelper.getCardPath();
                                    shareImage(preferenceHelper.getCardPath());
                                }
                            });
                        }
                    }).start();
                } else {
                    // TextUtils.isEmpty is true for null and for "", so a capture that left no
                    // path falls through to the retry below.
                    if (!TextUtils.isEmpty(path)) {

                        shareImage(path);
                    } else {
                        // Clearing the flag sends the nested onClick(ivShare) into the not-saved
                        // branch, so the recursion goes one level deep and captures again.
                        isCardSaved = false;
                        onClick(ivShare);
                    }
                }
                break;
            case R.id.llCardThirtyEightMain:
                // VISIBLE becomes GONE with top_bottom; GONE or INVISIBLE becomes VISIBLE with
                // bottom_top.
                if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                    Animation animPush = AnimationUtils.loadAnimation(this, R.anim.top_bottom);
                    findViewById(R.id.llIncludeBottom).setAnimation(animPush);
                } else {
                    findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                    Animation animPush = AnimationUtils.loadAnimation(this, R.anim.bottom_top);
                    findViewById(R.id.llIncludeBottom).setAnimation(animPush);
                }
                break;
        }
    }
}
