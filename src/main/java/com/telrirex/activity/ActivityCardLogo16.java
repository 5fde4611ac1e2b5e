/*
 * Shows a business card built from the stored profile and an optional logo, and lets the user save
 * it as an image or share it. onCreate binds the views, applies the stored font and texts, and
 * opens the bottom bar, and onClick routes the save, share and card taps. Save and share both
 * capture the card view, hold a progress dialog for a fixed three seconds on a worker thread, then
 * read the card path from preferences. The volatile isCardSaved and path fields carry that outcome
 * across the worker thread, the UI thread and later clicks.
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

public class ActivityCardLogo16 extends BaseActivity implements View.OnClickListener {
	private ImageView ivCardLogoSixteenLogo;
	private TextView tvCardLogoSixteenCompany, tvCardLogoSixteenName, tvCardLogoSixteenEmail, tvCardLogoSixteenWeb,
			tvCardLogoSixteenPost, tvCardLogoSixteenPhone, tvCardLogoSixteenAddress;
	private LinearLayout cardView;
	private Typeface custom_font;
	/**
	 * Becomes true after a capture finishes; from then on save only reports that the card exists
	 * and share reuses path. It is written from a worker thread, hence volatile.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Image path read from preferences after a capture; it stays empty until then, and an empty
	 * value makes share capture again.
	 */
	private volatile String path = "";
	private ImageButton ivShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_logo16);

		ivCardLogoSixteenLogo = (ImageView) findViewById(R.id.ivCardLogoSixteenLogo);
		// Logo URL left by ActivityGetDetailsLogo; when it is null no image is requested.
		String url = ActivityGetDetailsLogo.imageVideoPath;

		if (url != null) {
			aQuery.id(ivCardLogoSixteenLogo).image(url, imageOptions);
		}

		tvCardLogoSixteenCompany = (TextView) findViewById(R.id.tvCardLogoSixteenCompany);
		tvCardLogoSixteenName = (TextView) findViewById(R.id.tvCardLogoSixteenName);
		tvCardLogoSixteenPost = (TextView) findViewById(R.id.tvCardLogoSixteenPost);
		tvCardLogoSixteenPhone = (TextView) findViewById(R.id.tvCardLogoSixteenPhone);
		tvCardLogoSixteenAddress = (TextView) findViewById(R.id.tvCardLogoSixteenAddress);
		tvCardLogoSixteenEmail = (TextView) findViewById(R.id.tvCardLogoSixteenEmail);
		tvCardLogoSixteenWeb = (TextView) findViewById(R.id.tvCardLogoSixteenWeb);
		cardView = (LinearLayout) findViewById(R.id.llCardLogoSixteenMain);
		cardView.setOnClickListener(this);
		// Hidden first so the onClick(cardView) call below finds it GONE and shows it with the
		// bottom_top animation, so the screen opens with the bar visible.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

		tvCardLogoSixteenCompany.setTypeface(custom_font);
		tvCardLogoSixteenName.setTypeface(custom_font);
		tvCardLogoSixteenPost.setTypeface(custom_font);
		tvCardLogoSixteenPhone.setTypeface(custom_font);
		tvCardLogoSixteenAddress.setTypeface(custom_font);
		tvCardLogoSixteenEmail.setTypeface(custom_font);
		tvCardLogoSixteenWeb.setTypeface(custom_font);

		tvCardLogoSixteenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
		tvCardLogoSixteenEmail.setText(preferenceHelper.getEmail());
		tvCardLogoSixteenWeb.setText(preferenceHelper.getWebSite());

		tvCardLogoSixteenCompany.setText(preferenceHelper.getTitle());
		tvCardLogoSixteenPost.setText(preferenceHelper.getPost());
		tvCardLogoSixteenAddress.setText(preferenceHelper.getAddress());
		tvCardLogoSixteenPhone.setText(preferenceHelper.getNumber());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBtnSave:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);

				new Thread(new Runnable() {
					public void run() {
						try {
							// Fixed 3000 ms wait; an interrupt only prints the trace, and the
							// dialog is still removed and the card marked saved.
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
						// Set on the worker thread after the UI runnable is posted, so a tap in
						// that window still sees the card as unsaved or the path as empty.
						isCardSaved = true;
						path = preferenceHelper.getCardPath();
					}
				}).start();
			} else
				CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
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
								// Here the flag, the path and the share call all run on the UI
								// thread, right after the dialog is removed.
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
					// Marked saved but with no path: the flag is cleared and the handler calls
					// itself, which now takes the capture branch above, so the recursion goes only
					// one level deep.
					isCardSaved = false;
					onClick(ivShare);
				}

			}
			break;
		case R.id.llCardLogoSixteenMain:
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));
			}
			break;
		}
	}
}
