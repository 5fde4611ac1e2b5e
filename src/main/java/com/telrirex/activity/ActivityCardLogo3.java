/*
 * Shows a card with title, subtitle, phone, email, website and address taken from stored
 * preferences, plus a logo, and saves or shares it as an image. onCreate loads the logo with the
 * aQuery and imageOptions fields it inherits; this class does not set them itself. It then fills
 * and styles the text and attaches the click listener. onClick captures the card view, holds a
 * progress dialog for three seconds on a worker thread, and finishes on the UI thread. The
 * isCardSaved flag and path field decide whether a later tap captures again or reuses the stored
 * path.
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

public class ActivityCardLogo3 extends BaseActivity implements View.OnClickListener {
	TextView tvCardLogoThreeCompany, tvCardLogoThreeSubtitle,
			tvCardLogoThreePhone, tvCardLogoThreeEmail, tvCardLogoThreeWeb,
			tvCardLogoThreeAddress;
	ImageView ivCardlogoThreeLogo;

	private Typeface custom_font;
	private LinearLayout cardView;
	/**
	 * Volatile because the save branch writes it from a worker thread. Until a capture finishes
	 * its delay, it stays false.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Empty until a save or share has read the card path from preferences. An empty value sends a
	 * share tap back through capture.
	 */
	private volatile String path = "";
	private ImageButton ivShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_logo3);

		tvCardLogoThreeCompany = (TextView) findViewById(R.id.tvCardLogoThreeCompany);
		tvCardLogoThreeSubtitle = (TextView) findViewById(R.id.tvCardLogoThreeSubtitle);
		tvCardLogoThreePhone = (TextView) findViewById(R.id.tvCardLogoThreePhone);
		tvCardLogoThreeEmail = (TextView) findViewById(R.id.tvCardLogoThreeEmail);
		tvCardLogoThreeWeb = (TextView) findViewById(R.id.tvCardLogoThreeWeb);
		tvCardLogoThreeAddress = (TextView) findViewById(R.id.tvCardLogoThreeAddress);
		ivCardlogoThreeLogo = (ImageView) findViewById(R.id.ivCardlogoThreeLogo);

		// A null path from ActivityGetDetailsLogo skips the load and leaves the image view as the
		// layout defines it.
		String imageUrl = ActivityGetDetailsLogo.imageVideoPath;
		if (imageUrl != null) {
			aQuery.id(ivCardlogoThreeLogo).image(imageUrl, imageOptions);
		}

		cardView = (LinearLayout) findViewById(R.id.llCardLogoThreeMain);
		cardView.setOnClickListener(this);
		// The bar starts GONE, and the direct onClick call flips it, so the screen opens with the
		// bar shown.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		// One typeface, named by the font preference, is applied to every text view on the card.
		custom_font = Typeface.createFromAsset(getAssets(),
				preferenceHelper.getFont());
		tvCardLogoThreeCompany.setTypeface(custom_font);
		tvCardLogoThreeSubtitle.setTypeface(custom_font);
		tvCardLogoThreePhone.setTypeface(custom_font);
		tvCardLogoThreeEmail.setTypeface(custom_font);
		tvCardLogoThreeAddress.setTypeface(custom_font);
		tvCardLogoThreeWeb.setTypeface(custom_font);

		tvCardLogoThreeCompany.setText(preferenceHelper.getTitle());
		tvCardLogoThreeSubtitle.setText(preferenceHelper.getSubTitle());
		tvCardLogoThreeEmail.setText(preferenceHelper.getEmail());
		tvCardLogoThreeAddress.setText(preferenceHelper.getAddress());
		tvCardLogoThreeWeb.setText(preferenceHelper.getWebSite());
		tvCardLogoThreePhone.setText(preferenceHelper.getNumber());
	}

	/**
	 * Handles the save button, the share button and the card itself by view id. Any other id does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBtnSave:
			if (isCardSaved == false) {
				CommonUtils
						.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(ActivityCardLogo3.this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				// The three-second sleep only keeps the dialog up. If it is interrupted, the stack
				// trace is printed and the steps that follow still run.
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
						// These are written on the worker thread after the UI block is posted, so
						// they may change before the toast is shown.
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
				CommonUtils.showSimpleProgressDialog(ActivityCardLogo3.this,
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
								// The share branch sets the state on the UI thread, then shares
								// the path it has just read from preferences.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				// A stored path is shared straight away, with no new capture or delay.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					// With no stored path, the flag is reset and the share tap runs again. Because
					// the flag is now false, it captures exactly once instead of repeating.
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.llCardLogoThreeMain:
			// Each tap on the card flips the bottom bar and animates the change.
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
