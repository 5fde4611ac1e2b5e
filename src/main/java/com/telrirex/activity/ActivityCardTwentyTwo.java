/*
 * Renders a card with company, subtitle, full name, email, phone and address from preferenceHelper
 * in the user's chosen font, with save and share actions for the card image. initView fills the
 * views and wires clicks; tapping the card slides the bottom button bar in or out. Save and share
 * capture cardView, hold a progress dialog for three seconds on a new thread, then return to the
 * UI thread. Both rely on the shared isCardSaved and path fields so a saved card is not captured
 * again.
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

public class ActivityCardTwentyTwo extends BaseActivity implements
		View.OnClickListener {

	TextView tvCardTwentyTwoCompany, tvCardTwentyTwoSubtitle, tvCardTwentyName,
			tvCardTwentyTwoEmail, tvCardTwentyTwoPhone, tvCardTwentyTwoAddress;

	private Typeface custom_font;
	/**
	 * Marks a finished capture; volatile since it is written off the UI thread and read on it.
	 */
	private volatile boolean isCardSaved = false;
	private LinearLayout cardView;
	/**
	 * Receives preferenceHelper.getCardPath after a capture; an empty value sends share back
	 * through a new capture.
	 */
	private volatile String path = "";
	private ImageButton ivShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_twenty_two);
		initView();
	}

	private void initView() {
		tvCardTwentyTwoCompany = (TextView) findViewById(R.id.tvCardTwentyTwoCompany);
		tvCardTwentyTwoSubtitle = (TextView) findViewById(R.id.tvCardTwentyTwoSubtitle);
		tvCardTwentyName = (TextView) findViewById(R.id.tvCardTwentyName);
		tvCardTwentyTwoEmail = (TextView) findViewById(R.id.tvCardTwentyTwoEmail);
		tvCardTwentyTwoPhone = (TextView) findViewById(R.id.tvCardTwentyTwoPhone);
		tvCardTwentyTwoAddress = (TextView) findViewById(R.id.tvCardTwentyTwoAddress);
		// This layout is what takeScreenShot captures and also the tap target for the bar toggle.
		cardView = (LinearLayout) findViewById(R.id.llCardTwentyTwoMain);
		cardView.setOnClickListener(this);

		// Set to GONE so the next onClick always shows the bar, making it slide in at startup.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);

		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		custom_font = Typeface.createFromAsset(getAssets(),
				preferenceHelper.getFont());

		tvCardTwentyTwoCompany.setTypeface(custom_font);
		tvCardTwentyTwoSubtitle.setTypeface(custom_font);
		tvCardTwentyName.setTypeface(custom_font);
		tvCardTwentyTwoEmail.setTypeface(custom_font);
		tvCardTwentyTwoPhone.setTypeface(custom_font);
		tvCardTwentyTwoAddress.setTypeface(custom_font);

		// First and last name share one view joined by a space; if both are empty the view shows a
		// single space.
		tvCardTwentyName.setText(preferenceHelper.getFirstName() + " "
				+ preferenceHelper.getLastName());
		tvCardTwentyTwoEmail.setText(preferenceHelper.getEmail());
		tvCardTwentyTwoPhone.setText(preferenceHelper.getNumber());
		tvCardTwentyTwoCompany.setText(preferenceHelper.getTitle());
		tvCardTwentyTwoSubtitle.setText(preferenceHelper.getSubTitle());
		tvCardTwentyTwoAddress.setText(preferenceHelper.getAddress());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBtnSave:

			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardTwentyTwo.this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				// Sleeps three seconds only to keep the dialog visible; the capture call already
				// ran on the UI thread.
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
						// Here the flag and path are written from the worker thread after the UI
						// runnable is queued.
						isCardSaved = true;
						path = preferenceHelper.getCardPath();
					}
				}).start();

			} else {
				CommonUtils.showToast(
						getResources().getString(R.string.already_saved),
						ActivityCardTwentyTwo.this);
			}

			break;
		case R.id.imgBtnShare:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardTwentyTwo.this,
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
								// The share path sets the flag and path inside the UI runnable,
								// then shares the path it just read.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});

					}
				}).start();

			} else {
				// If a path is stored, share it directly; if not, clear the flag and call this
				// case again so the card is captured and shared.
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
		case R.id.llCardTwentyTwoMain:
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(
								ActivityCardTwentyTwo.this, R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(
								ActivityCardTwentyTwo.this, R.anim.bottom_top));
			}
			break;

		default:
			break;
		}

	}
}
