/*
 * Shows a business card filled from values stored in preferenceHelper, drawn in the user's chosen
 * font, and lets the user save or share it as an image. initView binds the views and text, and a
 * tap on the card shows or hides a bottom bar. Save and share both capture cardView, keep a
 * progress dialog up for three seconds on a worker thread, then post back to the UI thread. They
 * share isCardSaved and path, so a later request reuses the earlier capture instead of taking a
 * new one.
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

public class ActivityCardTwentySix extends BaseActivity implements View.OnClickListener {

	private TextView tvCompany, tvFirstName, tvLastName, tvPost, tvEmail,
			tvWebSite, tvAddress, tvNumber,tvTitle;
	private Typeface custom_font;
	/**
	 * Becomes true once a capture has finished. It is volatile because worker threads in onClick
	 * write it while the UI thread reads it.
	 */
	private volatile boolean isCardSaved = false;
	private LinearLayout cardView;
	/**
	 * Holds the card image location read from preferenceHelper.getCardPath after a capture. It
	 * stays empty until then, and an empty value makes share capture the card again.
	 */
	private volatile String path = "";
	private ImageButton ivShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_twenty_six);
		initView();
	}

	private void initView() {

		tvCompany = (TextView) findViewById(R.id.tvCardTwentySixCompany);
		tvFirstName = (TextView) findViewById(R.id.tvCardTwentySixFirstName);
		tvLastName = (TextView) findViewById(R.id.tvCardTwentySixLastName);
		tvPost = (TextView) findViewById(R.id.tvCardTwentySixPost);
		tvEmail = (TextView) findViewById(R.id.tvCardTwentySixEmail);
		tvWebSite = (TextView) findViewById(R.id.tvCardTwentySixWeb);
		tvAddress = (TextView) findViewById(R.id.tvCardTwentySixAddress);
		tvNumber = (TextView) findViewById(R.id.tvCardTwentySixPhone);

		// The card layout is both the area captured as an image and the tap target that toggles
		// the bottom bar.
		cardView = (LinearLayout) findViewById(R.id.llCardTwentySixMain);

		if (!cardView.equals(null)) {
			cardView.setOnClickListener(this);

			// The bar is forced to GONE first so the onClick call below always takes the show
			// branch, and the screen opens with the bar sliding in.
			findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);

			onClick(cardView);
		}
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		// The font asset path comes from preferences; the font is loaded once and applied to each
		// bound text view.
		custom_font = Typeface.createFromAsset(getAssets(),
				preferenceHelper.getFont());

		tvCompany.setTypeface(custom_font);
		tvFirstName.setTypeface(custom_font);
		tvLastName.setTypeface(custom_font);
		tvPost.setTypeface(custom_font);
		tvEmail.setTypeface(custom_font);
		tvWebSite.setTypeface(custom_font);
		tvAddress.setTypeface(custom_font);
		tvNumber.setTypeface(custom_font);

		tvFirstName.setText(preferenceHelper.getFirstName());
		tvLastName.setText(preferenceHelper.getLastName());
		tvCompany.setText(preferenceHelper.getTitle());
		tvPost.setText(preferenceHelper.getPost());
		tvEmail.setText(preferenceHelper.getEmail());
		tvWebSite.setText(preferenceHelper.getWebSite());
		tvAddress.setText(preferenceHelper.getAddress());
		tvNumber.setText(preferenceHelper.getNumber());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBtnSave:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardTwentySix.this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				// The worker only waits three seconds so the dialog stays visible; takeScreenShot
				// was already called on the UI thread.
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
						// This is set from the worker thread after the UI runnable has been
						// posted.
						isCardSaved = true;
						path = preferenceHelper.getCardPath();
					}
				}).start();

			} else {
				CommonUtils.showToast(
						getResources().getString(R.string.already_saved),
						ActivityCardTwentySix.this);
			}

			break;
		case R.id.imgBtnShare:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardTwentySix.this,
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
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								// Passes the freshly read path rather than the field, so the share
								// does not depend on the field write above.
								shareImage(preferenceHelper.getCardPath());
							}
						});

					}
				}).start();

			} else {
				// If the card was captured but no path was recorded, clear the flag and run this
				// case again so a new capture is made and shared.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		// If the bar is VISIBLE it goes to GONE with top_bottom; in any other state it goes to
		// VISIBLE with bottom_top.
		case R.id.llCardTwentySixMain:
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(
								ActivityCardTwentySix.this, R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(
								ActivityCardTwentySix.this, R.anim.bottom_top));
			}
			break;

		default:
			break;
		}

	}
}
