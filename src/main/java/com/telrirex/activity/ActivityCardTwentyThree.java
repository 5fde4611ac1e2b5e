/*
 * Displays a card with company, subtitle, email, phone and address taken from preferenceHelper,
 * all in the stored font, and offers save and share of the card as an image. Tapping the card
 * layout toggles the bottom bar that holds the buttons. Both buttons capture cardView, show a
 * progress dialog for a fixed three seconds from a background thread, and then update the UI
 * through runOnUiThread. The volatile isCardSaved and path fields carry the result between taps,
 * so later taps reuse the capture.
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

public class ActivityCardTwentyThree extends BaseActivity implements
		View.OnClickListener {

	TextView tvCardTwentyThreeCompany, tvCardTwentyThreeSubtitle,
			tvCardTwentyThreeEmail, tvCardTwentyThreePhone,
			tvCardTwentyThreeAddress;
	private Typeface custom_font;
	/**
	 * Written by background threads and read on the UI thread, hence volatile; it stops save from
	 * capturing twice.
	 */
	private volatile boolean isCardSaved = false;
	private LinearLayout cardView;
	/**
	 * Holds the image location from preferenceHelper.getCardPath; it is empty before any capture.
	 */
	private volatile String path = "";
	private ImageButton ivShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_twenty_three);
		initView();
	}

	private void initView() {
		tvCardTwentyThreeCompany = (TextView) findViewById(R.id.tvCardTwentyThreeCompany);
		tvCardTwentyThreeSubtitle = (TextView) findViewById(R.id.tvCardTwentyThreeSubtitle);
		tvCardTwentyThreeEmail = (TextView) findViewById(R.id.tvCardTwentyThreeEmail);
		tvCardTwentyThreePhone = (TextView) findViewById(R.id.tvCardTwentyThreePhone);
		tvCardTwentyThreeAddress = (TextView) findViewById(R.id.tvCardTwentyThreeAddress);

		cardView = (LinearLayout) findViewById(R.id.llCardTwentyThreeMain);
		cardView.setOnClickListener(this);

		// Hiding the bar before calling onClick guarantees the toggle shows it, so the bar
		// animates in when the screen opens.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);

		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		// The typeface is built once from the asset path stored in preferences and shared by all
		// five text views.
		custom_font = Typeface.createFromAsset(getAssets(),
				preferenceHelper.getFont());

		tvCardTwentyThreeCompany.setTypeface(custom_font);
		tvCardTwentyThreeSubtitle.setTypeface(custom_font);
		tvCardTwentyThreeEmail.setTypeface(custom_font);
		tvCardTwentyThreePhone.setTypeface(custom_font);
		tvCardTwentyThreeAddress.setTypeface(custom_font);

		tvCardTwentyThreeEmail.setText(preferenceHelper.getEmail());
		tvCardTwentyThreePhone.setText(preferenceHelper.getNumber());
		tvCardTwentyThreeCompany.setText(preferenceHelper.getTitle());
		tvCardTwentyThreeSubtitle.setText(preferenceHelper.getSubTitle());
		tvCardTwentyThreeAddress.setText(preferenceHelper.getAddress());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBtnSave:

			// On the first save, capture and wait; once saved, the user only gets the
			// already_saved toast.
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardTwentyThree.this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {
					public void run() {
						try {
							// A fixed delay that keeps the dialog on screen; the capture has
							// already been requested before this thread starts.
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
						// This runs on the worker thread right after the toast is posted, not
						// inside the UI runnable.
						isCardSaved = true;
						path = preferenceHelper.getCardPath();
					}
				}).start();

			} else {
				CommonUtils.showToast(
						getResources().getString(R.string.already_saved),
						ActivityCardTwentyThree.this);
			}

			break;
		case R.id.imgBtnShare:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardTwentyThree.this,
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
								// Unlike save, share sets the flag and path on the UI thread and
								// then shares the newly read path at once.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});

					}
				}).start();

			} else {
				// Reuse the stored image when there is one; otherwise reset the flag and call this
				// case again to force a fresh capture and share.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					isCardSaved = false;
					onClick(ivShare);
				}
			}

			break;
		// Toggles the bottom bar: VISIBLE goes to GONE with top_bottom, and any other state goes
		// to VISIBLE with bottom_top.
		case R.id.llCardTwentyThreeMain:
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(
								ActivityCardTwentyThree.this, R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(
								ActivityCardTwentyThree.this, R.anim.bottom_top));
			}
			break;

		default:
			break;
		}

	}
}
