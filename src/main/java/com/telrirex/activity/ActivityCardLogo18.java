/*
 * Lays out a business card with logo, name, post, company, subtitle and contact details from
 * preferences, then lets the user save or share a capture of it. Views and texts are set once in
 * onCreate, and the single onClick handler dispatches on view id to save, share or toggle the
 * bottom bar. Each capture is followed by a fixed three second background wait, after which
 * isCardSaved is set and path receives the card path from preferences. Later save taps are turned
 * away while the flag is set, and later share taps reuse path, or capture again if it is empty.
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

public class ActivityCardLogo18 extends BaseActivity implements View.OnClickListener {
	private ImageView ivCardLogoEighteenLogo;
	private TextView tvCardLogoEighteenName, tvCardLogoEighteenEmail, tvCardLogoEighteenSubtitle, tvCardLogoEighteenWeb,
			tvCardLogoEighteenPost, tvCardLogoEighteenPhone, tvCardLogoEighteenAddress, tvCardLogoEighteenCompany;
	private LinearLayout cardView;
	private Typeface custom_font;
	/**
	 * Shared between the UI thread and the capture workers; true means a capture has completed,
	 * not that path is already set.
	 */
	private volatile boolean isCardSaved = false;
	private volatile String path = "";
	private ImageButton ivShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_logo18);

		ivCardLogoEighteenLogo = (ImageView) findViewById(R.id.ivCardLogoEighteenLogo);
		// Static field read from ActivityGetDetailsLogo; the logo is loaded through aQuery only
		// when it is non-null.
		String url = ActivityGetDetailsLogo.imageVideoPath;
		if (url != null) {
			aQuery.id(ivCardLogoEighteenLogo).image(url, imageOptions);
		}
		tvCardLogoEighteenName = (TextView) findViewById(R.id.tvCardLogoEighteenName);
		tvCardLogoEighteenPost = (TextView) findViewById(R.id.tvCardLogoEighteenPost);
		tvCardLogoEighteenCompany = (TextView) findViewById(R.id.tvCardLogoEighteenCompany);
		tvCardLogoEighteenSubtitle = (TextView) findViewById(R.id.tvCardLogoEighteenSubtitle);
		tvCardLogoEighteenWeb = (TextView) findViewById(R.id.tvCardLogoEighteenWeb);
		tvCardLogoEighteenEmail = (TextView) findViewById(R.id.tvCardLogoEighteenEmail);
		tvCardLogoEighteenPhone = (TextView) findViewById(R.id.tvCardLogoEighteenPhone);
		tvCardLogoEighteenAddress = (TextView) findViewById(R.id.tvCardLogoEighteenAddress);

		cardView = (LinearLayout) findViewById(R.id.llCardLogoEighteenMain);
		cardView.setOnClickListener(this);
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		// This call relies on the line above: the toggle sees GONE and turns the bar VISIBLE with
		// the bottom_top animation when the screen opens.
		onClick(cardView);
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		// The Typeface is built from the asset path saved in preferences and shared by all eight
		// text views.
		custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

		tvCardLogoEighteenName.setTypeface(custom_font);
		tvCardLogoEighteenPost.setTypeface(custom_font);
		tvCardLogoEighteenCompany.setTypeface(custom_font);
		tvCardLogoEighteenSubtitle.setTypeface(custom_font);
		tvCardLogoEighteenWeb.setTypeface(custom_font);
		tvCardLogoEighteenEmail.setTypeface(custom_font);
		tvCardLogoEighteenPhone.setTypeface(custom_font);
		tvCardLogoEighteenAddress.setTypeface(custom_font);

		tvCardLogoEighteenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
		tvCardLogoEighteenEmail.setText(preferenceHelper.getEmail());
		tvCardLogoEighteenWeb.setText(preferenceHelper.getWebSite());

		tvCardLogoEighteenCompany.setText(preferenceHelper.getTitle());
		tvCardLogoEighteenPost.setText(preferenceHelper.getPost());
		// The subtitle comes from its own preference value, separate from the company title above.
		tvCardLogoEighteenSubtitle.setText(preferenceHelper.getSubTitle());
		tvCardLogoEighteenAddress.setText(preferenceHelper.getAddress());
		tvCardLogoEighteenPhone.setText(preferenceHelper.getNumber());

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
							// Interrupting the wait only prints the trace; the dialog is still
							// removed and the card marked saved.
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
						// These are written after runOnUiThread is called, so the toast can appear
						// before the flag is set, and a tap in between still sees an unsaved card.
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

						// Share keeps the flag, the path and shareImage inside the UI runnable, so
						// the share starts right after the dialog closes.
						runOnUiThread(new Runnable() {
							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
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
					// With the flag set but the path empty, clearing the flag makes the recursive
					// onClick(ivShare) take the capture branch, which does not recurse again.
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.llCardLogoEighteenMain:
			// Card taps toggle the bottom bar, animating it out with top_bottom and in with
			// bottom_top.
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
