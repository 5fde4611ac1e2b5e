/*
 * Renders the activity_card_one card from stored profile values in seven text views set in an
 * asset typeface. Taps on the card toggle the bottom panel, and taps on the save and share buttons
 * start image capture. Save and share both hand cardView to CommonUtils.takeScreenShot, show a
 * progress dialog, sleep three seconds on a new thread and then dismiss the dialog on the UI
 * thread. isCardSaved and path carry the result between taps: after a capture, save only reports
 * that the card exists, and share reuses path, capturing again when it is empty.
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

public class ActivityCardOne extends BaseActivity implements View.OnClickListener {

	private ImageButton ivShare;
	
	/**
	 * Volatile since the save worker thread writes it and the UI thread reads it in onClick.
	 */
	private volatile boolean isCardSaved = false;
    private LinearLayout cardView;
    private TextView tvName, tvTitle, tvPost, tvEmail, tvWebSite, tvAddress,
	tvNumber;
    private Typeface custom_font;
    
    /**
     * Empty until a capture completes, then the value of preferenceHelper.getCardPath().
     */
    private volatile String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_one);

		tvName = (TextView) findViewById(R.id.tvCardOneName);
		tvTitle = (TextView) findViewById(R.id.tvCardOneTitle);
		tvPost = (TextView) findViewById(R.id.tvCardOnePost);
		tvEmail = (TextView) findViewById(R.id.tvCardOneEmail);
		tvWebSite = (TextView) findViewById(R.id.tvCardOneWebSite);
		tvAddress = (TextView) findViewById(R.id.tvCardOneAddress);
		tvNumber = (TextView) findViewById(R.id.tvCardOneNumber);


        cardView = (LinearLayout) findViewById(R.id.llCardOneMain);
        cardView.setOnClickListener(this);
        // Hiding the panel first makes the following onClick(cardView) toggle show it, with the
        // bottom_top animation, when the screen opens.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);
        ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);

        // One Typeface from the asset path in getFont(), applied to all seven views.
        custom_font = Typeface.createFromAsset(getAssets(),preferenceHelper.getFont());
        tvName.setTypeface(custom_font);
        tvTitle.setTypeface(custom_font);
        tvPost.setTypeface(custom_font);
        tvEmail.setTypeface(custom_font);
        tvWebSite.setTypeface(custom_font);
        tvAddress.setTypeface(custom_font);
        tvNumber.setTypeface(custom_font);

        // E.g. first name "Ann" and last name "Lee" display as "Ann Lee".
        tvName.setText(preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName());
        tvTitle.setText(preferenceHelper.getTitle());
        tvPost.setText(preferenceHelper.getPost());
        tvEmail.setText(preferenceHelper.getEmail());
        tvWebSite.setText(preferenceHelper.getWebSite());
        tvAddress.setText(preferenceHelper.getAddress());
        tvNumber.setText(preferenceHelper.getNumber());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgBtnSave:
			// The flag only turns true when the delayed worker finishes, so it blocks repeat saves
			// from that point on.
			if (!isCardSaved) {
                CommonUtils.takeScreenShot(cardView, getApplicationContext());
                CommonUtils.showSimpleProgressDialog(ActivityCardOne.this, getResources()
                        .getString(R.string.creating_card), getResources()
                        .getString(R.string.please_wait), false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Fixed wait before reporting success. An interrupt is printed and the
                            // flow goes on.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The toast and dialog calls go through runOnUiThread because this code
                        // runs on the worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.removeSimpleProgressDialog();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                            }
                        });
                        // Set on the worker after the runnable is posted, whereas share sets the
                        // flag and path inside the runnable.
                        isCardSaved = true;
                        path = preferenceHelper.getCardPath();
                    }
                }).start();
			}else{
				CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardOne.this);
			}
			break;
		case R.id.imgBtnShare:
			// Same capture and delay as save, but on completion the UI runnable records the path
			// and calls shareImage with it.
			if (!isCardSaved) {
                CommonUtils.takeScreenShot(cardView, getApplicationContext());
                CommonUtils.showSimpleProgressDialog(ActivityCardOne.this, getResources()
                        .getString(R.string.creating_card), getResources()
                        .getString(R.string.please_wait), false);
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
			}else{
				// Path stays empty if getCardPath() returned empty; then the flag is reset and
				// onClick(ivShare) re-runs share through the capture branch.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				}else {
					isCardSaved=false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.llCardOneMain:
            // A visible panel slides out with top_bottom; otherwise it is shown with bottom_top.
            if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bottom));

            } else {
                findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));

            }
			break;
		default:
			break;
		}
		
	}

}
