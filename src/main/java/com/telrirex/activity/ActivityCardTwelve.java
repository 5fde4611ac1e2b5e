/*
 * Displays a seven-field business card built from saved profile data, and can capture it as an
 * image to save or share. onCreate binds company, name, post, phone, email, address and website
 * views, sets the stored font on each, and fills them, with the company view taking
 * preferenceHelper.getTitle(). Every tap lands in onClick. Card taps slide the bottom bar in or
 * out. Save and share take a screenshot of the card, show a progress dialog, sleep three seconds
 * on a new thread, and then record the card path from preferenceHelper. isCardSaved and path link
 * the two buttons: whichever finishes first lets the other skip the capture.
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

public class ActivityCardTwelve extends BaseActivity implements View.OnClickListener {

	private LinearLayout cardView;
	private Typeface custom_font;
	private ImageButton ivShare;
	TextView tvCardTwelveCompany, tvCardTwelveName, tvCardTwelvePost,
			tvCardTwelvePhone, tvCardTwelveEmail, tvCardTwelveAddress,
			tvCardTwelveWebsite;
	/**
	 * Volatile because the worker thread in the save case writes it while UI-thread taps read it.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Empty until a capture completes. Share checks it with TextUtils.isEmpty to decide between
	 * reusing it and recapturing.
	 */
	private volatile String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_twelve);

		tvCardTwelveCompany = (TextView) findViewById(R.id.tvCardTwelveCompany);
		tvCardTwelveName = (TextView) findViewById(R.id.tvCardTwelveName);
		tvCardTwelvePost = (TextView) findViewById(R.id.tvCardTwelvePost);
		tvCardTwelvePhone = (TextView) findViewById(R.id.tvCardTwelvePhone);
		tvCardTwelveEmail = (TextView) findViewById(R.id.tvCardTwelveEmail);
		tvCardTwelveAddress = (TextView) findViewById(R.id.tvCardTwelveAddress);
		tvCardTwelveWebsite = (TextView) findViewById(R.id.tvCardTwelveWebsite);

		cardView = (LinearLayout) findViewById(R.id.llCardTwelveMain);
		if (!cardView.equals(null)) {
			cardView.setOnClickListener(this);
			findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
			// The bar was just set to GONE, so this call takes the else branch and shows it with
			// the bottom_top animation.
			onClick(cardView);

			ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

			findViewById(R.id.imgBtnSave).setOnClickListener(this);
			ivShare.setOnClickListener(this);

			custom_font = Typeface.createFromAsset(getAssets(),
					preferenceHelper.getFont());
			tvCardTwelveCompany.setTypeface(custom_font);
			tvCardTwelveName.setTypeface(custom_font);
			tvCardTwelvePost.setTypeface(custom_font);
			tvCardTwelvePhone.setTypeface(custom_font);
			tvCardTwelveEmail.setTypeface(custom_font);
			tvCardTwelveAddress.setTypeface(custom_font);
			tvCardTwelveWebsite.setTypeface(custom_font);

			tvCardTwelveName.setText(preferenceHelper.getFirstName() + " "
					+ preferenceHelper.getLastName());
			tvCardTwelveEmail.setText(preferenceHelper.getEmail());
			tvCardTwelveCompany.setText(preferenceHelper.getTitle());
			tvCardTwelvePost.setText(preferenceHelper.getPost());
			tvCardTwelvePhone.setText(preferenceHelper.getNumber());
			tvCardTwelveWebsite.setText(preferenceHelper.getWebSite());
			tvCardTwelveAddress.setText(preferenceHelper.getAddress());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llCardTwelveMain:
			// Visibility alone is the toggle state: VISIBLE slides out with top_bottom, anything
			// else slides in with bottom_top.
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
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// The capture result is read only after this fixed delay; an interrupt
							// is printed and the code proceeds at once.
							Thread.sleep(3 * 1000);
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
								// Flag, path and the share call all run here on the UI thread,
								// after the progress dialog is removed.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								ActivityCardTwelve.this
										.shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					// A saved flag with an empty path is treated as not saved: the recursive call
					// repeats the full capture-and-share path once.
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.imgBtnSave:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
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
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
							}
						});
						// Written from the worker thread after posting the toast, so these may be
						// set before the toast appears.
						isCardSaved = true;
						path = preferenceHelper.getCardPath();
					}
				}).start();
			} else {
				// Any save tap after the first completed capture only shows this message; no new
				// screenshot is taken.
				CommonUtils.showToast(
						getResources().getString(R.string.already_saved), this);
			}
			break;
		}
	}
}
