/*
 * Shows a card with the user's name, post, phone, email and website from stored preferences, plus
 * a logo, and lets the user save or share it as an image. The logo loads through the inherited
 * aQuery and imageOptions fields, which this class does not set. onClick captures the card view,
 * shows a progress dialog for three seconds on a worker thread, then closes it on the UI thread.
 * The save branch records the card path, and the share branch also passes it to shareImage. Later
 * taps use the isCardSaved flag and the stored path to skip a second capture.
 */
package com.telrirex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardLogo4 extends BaseActivity implements View.OnClickListener {

	TextView tvCardLogoFourEmail, tvCardLogoFourName, tvCardLogoFourPhone,
			tvCardLogoFourWeb, tvCardLogoFourPost;
	ImageView ivCardLogoFourLogo;

	private Typeface custom_font;
	private LinearLayout cardView;
	/**
	 * Shared between the UI thread and the worker thread in the save branch, hence volatile. It
	 * stays false until the delay ends.
	 */
	private volatile boolean isCardSaved = false;
	private volatile String path = "";
	private ImageButton ivShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_logo4);

		tvCardLogoFourEmail = (TextView) findViewById(R.id.tvCardLogoFourEmail);
		tvCardLogoFourName = (TextView) findViewById(R.id.tvCardLogoFourName);
		tvCardLogoFourPhone = (TextView) findViewById(R.id.tvCardLogoFourPhone);
		tvCardLogoFourWeb = (TextView) findViewById(R.id.tvCardLogoFourWeb);
		ivCardLogoFourLogo = (ImageView) findViewById(R.id.ivCardLogoFourLogo);
		tvCardLogoFourPost = (TextView) findViewById(R.id.tvCardLogoFourPost);

		// The logo path is read from a static field of ActivityGetDetailsLogo. When it is null, no
		// load is started.
		String imageUrl = ActivityGetDetailsLogo.imageVideoPath;
		if (imageUrl != null) {
			aQuery.id(ivCardLogoFourLogo).image(imageUrl, imageOptions);
		}

		cardView = (LinearLayout) findViewById(R.id.llCardLogoFourMain);
		cardView.setOnClickListener(this);
		// Forcing the bar to GONE before the toggle call makes the starting state certain: the
		// toggle turns it VISIBLE with the bottom_top animation.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		custom_font = Typeface.createFromAsset(getAssets(),
				preferenceHelper.getFont());
		tvCardLogoFourName.setTypeface(custom_font);
		tvCardLogoFourEmail.setTypeface(custom_font);
		tvCardLogoFourPhone.setTypeface(custom_font);
		tvCardLogoFourWeb.setTypeface(custom_font);
		tvCardLogoFourPost.setTypeface(custom_font);

		// First and last name are joined with one space. A null from either getter appears as the
		// word null.
		tvCardLogoFourName.setText(preferenceHelper.getFirstName() + " "
				+ preferenceHelper.getLastName());
		tvCardLogoFourWeb.setText(preferenceHelper.getWebSite());
		tvCardLogoFourEmail.setText(preferenceHelper.getEmail());
		tvCardLogoFourPost.setText(preferenceHelper.getPost());
		tvCardLogoFourPhone.setText(preferenceHelper.getNumber());
	}

	/**
	 * Save and share share the same capture-and-wait flow. They differ in which thread updates the
	 * state and in whether shareImage is called.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBtnSave:
			// Only a finished save blocks a new one. Taps made during the three-second wait each
			// start another capture.
			if (isCardSaved == false) {
				CommonUtils
						.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(ActivityCardLogo4.this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				// Sleeping on a separate thread keeps the dialog responsive. An interrupt is
				// logged, and the rest of run still executes.
				new Thread(new Runnable() {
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
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
							}
						});
						// Updated from the worker thread right after posting the dialog removal,
						// not from inside the UI block.
						isCardSaved = true;
						path = preferenceHelper.getCardPath();
					}
				}).start();
			} else {
				CommonUtils.showToast(
						getResources().getString(R.string.already_saved), this);
			}
			break;
		case R.id.imgBtnShare:
			if (isCardSaved == false) {
				CommonUtils
						.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(ActivityCardLogo4.this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {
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
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
								// Here the state is updated on the UI thread, and sharing begins
								// only after the dialog has been removed.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				// Once a path is stored, sharing reuses it without capturing the card again.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					// A set flag with an empty path is treated as unsaved. The recursive call then
					// takes the capture branch a single time.
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.llCardLogoFourMain:
			// A tap on the card shows or hides the bottom bar.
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
		}
	}

}
