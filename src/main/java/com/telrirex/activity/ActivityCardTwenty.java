/*
 * Renders a business card with company, subtitle, name, post, phone, email and web address taken
 * from saved profile data, and exports it as a shareable image. onCreate applies the chosen font
 * to all seven text views, fills them, and registers the card, save and share controls with
 * onClick. The card tap toggles the bottom bar with slide animations. Save and share screenshot
 * the card, hold a progress dialog for three seconds on a worker thread, then store the card path
 * from preferenceHelper. Share also opens shareImage with it. The volatile isCardSaved and path
 * carry the result of one capture to later taps.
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

public class ActivityCardTwenty extends BaseActivity implements View.OnClickListener {

	private LinearLayout cardView;
	private Typeface custom_font;
	private ImageButton ivShare;
	TextView tvCardTwentyCompany, tvCardTwentyName, tvCardTwentyPost,
	tvCardTwentyPhone,tvCardTwentyEmail,tvCardTwentyWebAddress,
	tvCardTwentySubtitle;
	/**
	 * Read on the UI thread and written on either the UI thread (share) or a worker thread (save),
	 * hence volatile.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Holds the card path once a capture has completed; reused by share while non-empty.
	 */
	private volatile String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_twenty);

		tvCardTwentyCompany = (TextView) findViewById(R.id.tvCardTwentyCompany);
		tvCardTwentySubtitle = (TextView) findViewById(R.id.tvCardTwentySubtitle);
		tvCardTwentyName = (TextView) findViewById(R.id.tvCardTwentyName);
		tvCardTwentyPost = (TextView) findViewById(R.id.tvCardTwentyPost);
		tvCardTwentyPhone = (TextView) findViewById(R.id.tvCardTwentyPhone);
		tvCardTwentyEmail = (TextView) findViewById(R.id.tvCardTwentyEmail);
		tvCardTwentyWebAddress = (TextView) findViewById(R.id.tvCardTwentyWebAddress);

		cardView = (LinearLayout) findViewById(R.id.llCardTwentyMain);
        cardView.setOnClickListener(this);
        // Starts the bar hidden so the following onClick shows it with the slide-in animation; the
        // card listener must already be set.
        findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
        onClick(cardView);
        
        ivShare = (ImageButton)findViewById(R.id.imgBtnShare);
        
        findViewById(R.id.imgBtnSave).setOnClickListener(this);
        ivShare.setOnClickListener(this);
        
        custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
        tvCardTwentyCompany.setTypeface(custom_font);
        tvCardTwentySubtitle.setTypeface(custom_font);
        tvCardTwentyName.setTypeface(custom_font);
        tvCardTwentyPost.setTypeface(custom_font);
        tvCardTwentyPhone.setTypeface(custom_font);
        tvCardTwentyEmail.setTypeface(custom_font);
        tvCardTwentyWebAddress.setTypeface(custom_font);

        tvCardTwentyName.setText(preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName());
        tvCardTwentyEmail.setText(preferenceHelper.getEmail());
        tvCardTwentyWebAddress.setText(preferenceHelper.getWebSite());
        tvCardTwentyPhone.setText(preferenceHelper.getNumber());
        // The company view shows getTitle() and the subtitle view shows getSubTitle().
        tvCardTwentyCompany.setText(preferenceHelper.getTitle());
        tvCardTwentySubtitle.setText(preferenceHelper.getSubTitle());
        tvCardTwentyPost.setText(preferenceHelper.getPost());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llCardTwentyMain:
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(this, R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(this, R.anim.bottom_top));
			}
			break;
		case R.id.imgBtnShare:
			// First share tap: capture the card, wait, then share the stored path; later taps
			// reuse path without a new capture.
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView,
						getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait),false);
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Three-second fixed wait before the path is read; the dialog is
							// non-cancellable (false) for that time.
							Thread.sleep(3 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
								isCardSaved = true;
								path= preferenceHelper.getCardPath();
								// Runs on the UI thread via runOnUiThread; the path is read from
								// preferenceHelper again here rather than from the field just set.
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				if (!TextUtils.isEmpty(path)){
				shareImage(path);
				}else{
					// A completed capture without a path resets the flag, and calling onClick with
					// ivShare starts the share case over with a new screenshot.
					isCardSaved=false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.imgBtnSave:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView,
						getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait),false);
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(3 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
							}
						});
						// Set on the worker thread once the sleep ends, so a save tap made during
						// the wait still sees false and starts another capture.
						isCardSaved = true;
						path= preferenceHelper.getCardPath();
					}
				}).start();
			} else {
				CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
			}
			break;
		}
	}
}
