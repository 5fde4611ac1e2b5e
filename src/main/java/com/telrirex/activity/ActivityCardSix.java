/*
 * Shows a card of six text fields filled from stored preferences in a custom font, with buttons to
 * save the card image or share it. onCreate binds the views and wires every click to one onClick
 * switch, which either toggles the bottom bar or runs a capture flow. Each capture screenshots the
 * card layout, waits 3000 ms on a worker thread behind a progress dialog, then updates the UI. The
 * isCardSaved and path fields carry the result between taps, so a repeat save is refused and a
 * repeat share reuses the stored path.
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

public class ActivityCardSix extends BaseActivity implements View.OnClickListener {

	private TextView tvName;
	private TextView tvTitle;
	private TextView tvAddress;
	private TextView tvEmail;
	private TextView tvNumber;
	private TextView tvWebSite;
	/**
	 * Root card layout: it is the screenshot source and the tap target for the bottom bar toggle.
	 */
	private LinearLayout cardView;
	/**
	 * Stored so the share branch can call onClick(ivShare) to restart its own capture.
	 */
	private ImageButton ivShare;
	private Typeface custom_font;

	/**
	 * Volatile because the save flow writes it from a worker thread while taps read it on the UI
	 * thread.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Starts empty; filled from the stored card path once a capture completes.
	 */
	private volatile String path = "";

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgBtnSave:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(ActivityCardSix.this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {
					public void run() {
						try {
							// Blocks only the worker thread; an interrupt is logged and the dialog
							// is still removed afterward.
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
							}
						});
						// Marks the save done from the worker thread; the path read here is what a
						// later share uses.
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
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(ActivityCardSix.this,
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
							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
								// Set on the UI thread before shareImage, so a second tap goes to
								// the else branch below.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				// An empty path means no usable image, so the flag is reset and the share branch
				// runs again from the top, taking a new screenshot.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.llCardSixMain:
			// The bar's current visibility picks the direction: VISIBLE becomes GONE with
			// top_bottom, anything else becomes VISIBLE with bottom_top.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(ActivityCardSix.this,
								R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(ActivityCardSix.this,
								R.anim.bottom_top));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_six);
		tvName = (TextView) findViewById(R.id.tvCardSixName);
		tvTitle = (TextView) findViewById(R.id.tvCardSixTitle);
		tvEmail = (TextView) findViewById(R.id.tvCardSixEmail);
		tvWebSite = (TextView) findViewById(R.id.tvCardSixWebsite);
		tvAddress = (TextView) findViewById(R.id.tvCardSixAddress);
		tvNumber = (TextView) findViewById(R.id.tvCardSixNumber);
		cardView = (LinearLayout) findViewById(R.id.llCardSixMain);
		cardView.setOnClickListener(this);

		// Forcing GONE first makes the next onClick(cardView) show the bar with its slide-in
		// animation when the screen opens.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);

		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		// One Typeface built from the stored asset path is shared by all six fields.
		custom_font = Typeface.createFromAsset(getAssets(),
				preferenceHelper.getFont());
		tvName.setTypeface(custom_font);
		tvTitle.setTypeface(custom_font);
		tvEmail.setTypeface(custom_font);
		tvWebSite.setTypeface(custom_font);
		tvAddress.setTypeface(custom_font);
		tvNumber.setTypeface(custom_font);

		// The first and last names are joined with a single space; the other fields take stored
		// values as they are.
		tvName.setText(preferenceHelper.getFirstName() + " "
				+ preferenceHelper.getLastName());
		tvTitle.setText(preferenceHelper.getTitle());
		tvEmail.setText(preferenceHelper.getEmail());
		tvWebSite.setText(preferenceHelper.getWebSite());
		tvAddress.setText(preferenceHelper.getAddress());
		tvNumber.setText(preferenceHelper.getNumber());
	}
}
