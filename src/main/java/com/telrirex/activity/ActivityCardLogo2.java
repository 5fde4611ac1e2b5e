/*
 * Shows a business card filled from stored preferences plus a logo image, and lets the user save
 * it as an image or share it. onCreate loads the logo through AQuery, fills and styles the text
 * views, and wires one click listener to the card, the save button and the share button. Save and
 * share both capture the card view and keep a progress dialog up for a fixed three seconds on a
 * worker thread. They then return to the UI thread to close the dialog. The isCardSaved and path
 * fields carry state between clicks, so a later share can reuse the stored card path instead of
 * capturing again.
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

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardLogo2 extends BaseActivity implements View.OnClickListener {
	String encodedImageString;
	TextView tvCardLogoTwoCompany, tvCardLogoTwoName, tvCardLogoTwoPhone,
			tvCardLogoTwoEmail, tvCardLogoTwoAddress;
	ImageView ivCardLogoTwoLogo;

	private Typeface custom_font;
	private LinearLayout cardView;
	/**
	 * The save branch writes these from the worker thread and the UI thread reads them, hence
	 * volatile. The flag stays false until a save or share finishes its delay.
	 */
	private volatile boolean isCardSaved = false;
	private volatile String path = "";
	private ImageButton ivShare;

	/**
	 * Must run before the logo load in onCreate, because that load uses aQuery and imageOptions.
	 * Both file and memory caching are enabled for the logo image.
	 */
	private void initObject() {
		aQuery = new AQuery(this);
		imageOptions = new ImageOptions();
		imageOptions.fileCache = true;
		imageOptions.memCache = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBtnSave:
			// Until a save finishes, each tap starts a new capture. After that, this branch only
			// shows the already-saved message.
			if (isCardSaved == false) {
				CommonUtils
						.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(ActivityCardLogo2.this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				// Waits three seconds off the UI thread so the dialog stays up without freezing
				// the screen. An interrupt is only logged, and the code carries on as if the wait
				// had ended.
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
						// Here the flag and path are set on the worker thread, right after the UI
						// work is posted, not inside it as in the share branch.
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
				CommonUtils.showSimpleProgressDialog(ActivityCardLogo2.this,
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
								// Setting the flag, reading the path and sharing all happen on the
								// UI thread after the dialog closes, so sharing never starts while
								// the dialog is showing.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					// If the flag is set but no path was stored, clearing the flag and calling
					// onClick again sends this tap through the capture branch once. It cannot
					// loop, because the flag is now false.
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.llCardLogoTwoMain:
			// Each tap on the card toggles the bottom bar.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_logo2);
		initObject();
		encodedImageString = ActivityGetDetailsLogo.encodedImageData;

		tvCardLogoTwoCompany = (TextView) findViewById(R.id.tvCardLogoTwoCompany);
		tvCardLogoTwoName = (TextView) findViewById(R.id.tvCardLogoTwoName);
		tvCardLogoTwoPhone = (TextView) findViewById(R.id.tvCardLogoTwoPhone);
		tvCardLogoTwoEmail = (TextView) findViewById(R.id.tvCardLogoTwoEmail);
		tvCardLogoTwoAddress = (TextView) findViewById(R.id.tvCardLogoTwoAddress);
		ivCardLogoTwoLogo = (ImageView) findViewById(R.id.ivCardLogoTwoLogo);

		String imageUrl = ActivityGetDetailsLogo.imageVideoPath;
		// The logo path is a static field of ActivityGetDetailsLogo. When it is null, the image
		// view keeps what the layout gives it.
		if (imageUrl != null) {
			aQuery.id(ivCardLogoTwoLogo).image(imageUrl, imageOptions);
		}

		cardView = (LinearLayout) findViewById(R.id.llCardLogoTwoMain);
		cardView.setOnClickListener(this);
		// Hiding the bar and then running the card toggle once means the screen opens with the bar
		// VISIBLE and the bottom_top animation set.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);
		// Kept in a field because the share branch passes it back into onClick when it has to
		// capture again.
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		custom_font = Typeface.createFromAsset(getAssets(),
				preferenceHelper.getFont());
		tvCardLogoTwoCompany.setTypeface(custom_font);
		tvCardLogoTwoName.setTypeface(custom_font);
		tvCardLogoTwoPhone.setTypeface(custom_font);
		tvCardLogoTwoEmail.setTypeface(custom_font);
		tvCardLogoTwoAddress.setTypeface(custom_font);

		// If either getter returns null, Java string concatenation shows the word null in its
		// place.
		tvCardLogoTwoName.setText(preferenceHelper.getFirstName() + " "
				+ preferenceHelper.getLastName());
		tvCardLogoTwoCompany.setText(preferenceHelper.getTitle());
		tvCardLogoTwoEmail.setText(preferenceHelper.getEmail());
		tvCardLogoTwoPhone.setText(preferenceHelper.getNumber());
		tvCardLogoTwoAddress.setText(preferenceHelper.getAddress());
	}
}
