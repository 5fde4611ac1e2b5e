/*
 * Shows a business card filled from values stored in preferenceHelper, in the font whose asset
 * path is also stored there, and lets the user save or share an image of it. Tapping the card
 * slides a bottom panel in or out. Save and Share both call CommonUtils.takeScreenShot on the card
 * layout and show a progress dialog that a worker thread removes after about three seconds. Two
 * volatile fields, isCardSaved and path, are written on that worker or UI thread and later read by
 * click handling to decide whether to capture again or reuse the stored image path.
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

public class ActivityCardTwo extends BaseActivity implements View.OnClickListener {

	/**
	 * Root layout of the card; it is both the screenshot source and the view whose taps toggle the
	 * bottom panel.
	 */
	private LinearLayout cardView;
	private TextView tvName, tvTitle, tvEmail, tvWebSite, tvNumber;
	private Typeface custom_font;
	private ImageButton ivShare;
	/**
	 * Written from a worker thread by Save and from the UI thread by Share, then read in onClick,
	 * hence volatile.
	 */
	private volatile boolean isCardSaved = false;
	private volatile String path = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llCardTwoMain:

			// Toggles llIncludeBottom: GONE plays top_bottom, VISIBLE plays bottom_top.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));
			}

			break;

		case R.id.imgBtnSave:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {
					public void run() {
						try {
							// The dialog is kept up for about three seconds; an interrupt only
							// ends the wait early.
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							public void run() {
								CommonUtils.removeSimpleProgressDialog();

								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
							}
						});

						// Set on the worker thread after the toast is posted, so the toast can
						// appear before the flag and path change.
						isCardSaved = true;
						path = preferenceHelper.getCardPath();
					}
				}).start();
			} else {
				CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
			}
			break;

		case R.id.imgBtnShare:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card),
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
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
								// Unlike Save, the flag, path and share all happen on the UI
								// thread inside the posted runnable.
								isCardSaved = true;

								path = preferenceHelper.getCardPath();

								shareImage(preferenceHelper.getCardPath());
							}
						});

					}
				}).start();
			} else {
				// A saved card with an empty path is treated as unsaved: the flag is cleared and
				// this method runs again with ivShare, which then takes the capture branch.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					// No stored path: capture the card again and share it
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_two);

		tvName = (TextView) findViewById(R.id.tvCardTwoName);
		tvTitle = (TextView) findViewById(R.id.tvCardTwoTitle);
		tvEmail = (TextView) findViewById(R.id.tvCardTwoEmail);
		tvWebSite = (TextView) findViewById(R.id.tvCardTwoWebsite);
		tvNumber = (TextView) findViewById(R.id.tvCardTwoNumber);

		cardView = (LinearLayout) findViewById(R.id.llCardTwoMain);
		cardView.setOnClickListener(this);

		// Starting from GONE, the onClick(cardView) call below toggles the panel to VISIBLE with
		// the bottom_top animation, so it opens visibly on launch. ivShare is assigned only after
		// that call, which is fine because the llCardTwoMain case never uses it.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);

		onClick(cardView);

		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		// getFont() supplies an asset path, and every text field uses that same Typeface.
		custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
		tvName.setTypeface(custom_font);
		tvTitle.setTypeface(custom_font);
		tvEmail.setTypeface(custom_font);
		tvWebSite.setTypeface(custom_font);
		tvNumber.setTypeface(custom_font);

		tvName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
		tvTitle.setText(preferenceHelper.getTitle());
		tvEmail.setText("Email : " + preferenceHelper.getEmail());
		tvWebSite.setText(preferenceHelper.getWebSite());
		tvNumber.setText("Tel : " + preferenceHelper.getNumber());
	}

}
