/*
 * Renders a business card from profile values kept in preferences, with a logo image when one was
 * picked earlier, and offers save and share. onCreate wires the views and fills them, and every
 * click then passes through onClick, which tells the save button, the share button and the card
 * itself apart by view id. Saving or sharing captures the card layout and, after a three second
 * wait on a background thread, stores the card path from preferences in path. isCardSaved and path
 * are the only state the handlers share, and both are volatile because that background thread
 * writes them.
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

public class ActivityCardLogo17 extends BaseActivity implements View.OnClickListener {
	private ImageView ivCardLogoSeventeenLogo;
	private TextView tvCardLogoSeventeenCompany, tvCardLogoSeventeenName, tvCardLogoSeventeenEmail,
			tvCardLogoSeventeenWeb, tvCardLogoSeventeenPost, tvCardLogoSeventeenPhone, tvCardLogoSeventeenAddress;
	private LinearLayout cardView;
	private Typeface custom_font;
	/**
	 * Guards against a second capture: while it is true, save shows the already_saved toast
	 * instead.
	 */
	private volatile boolean isCardSaved = false;
	private volatile String path = "";
	private ImageButton ivShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.activity_card_logo17);
		ivCardLogoSeventeenLogo = (ImageView) findViewById(R.id.ivCardLogoSeventeenLogo);
		String url = ActivityGetDetailsLogo.imageVideoPath;

		if (url != null) {
			aQuery.id(ivCardLogoSeventeenLogo).image(url, imageOptions);
		}

		tvCardLogoSeventeenCompany = (TextView) findViewById(R.id.tvCardLogoSeventeenCompany);
		tvCardLogoSeventeenName = (TextView) findViewById(R.id.tvCardLogoSeventeenName);
		tvCardLogoSeventeenPost = (TextView) findViewById(R.id.tvCardLogoSeventeenPost);
		tvCardLogoSeventeenPhone = (TextView) findViewById(R.id.tvCardLogoSeventeenPhone);
		tvCardLogoSeventeenAddress = (TextView) findViewById(R.id.tvCardLogoSeventeenAddress);
		tvCardLogoSeventeenEmail = (TextView) findViewById(R.id.tvCardLogoSeventeenEmail);
		tvCardLogoSeventeenWeb = (TextView) findViewById(R.id.tvCardLogoSeventeenWeb);
		cardView = (LinearLayout) findViewById(R.id.llCardLogoSeventeenMain);
		cardView.setOnClickListener(this);
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		// With the bar just set to GONE, this toggle shows it again with the bottom_top animation.
		onClick(cardView);
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		// The asset path comes from preferences, and one Typeface instance is applied to all seven
		// text views.
		custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

		tvCardLogoSeventeenCompany.setTypeface(custom_font);
		tvCardLogoSeventeenName.setTypeface(custom_font);
		tvCardLogoSeventeenPost.setTypeface(custom_font);
		tvCardLogoSeventeenPhone.setTypeface(custom_font);
		tvCardLogoSeventeenAddress.setTypeface(custom_font);
		tvCardLogoSeventeenEmail.setTypeface(custom_font);
		tvCardLogoSeventeenWeb.setTypeface(custom_font);

		// The full name is the first and last name joined by a single space.
		tvCardLogoSeventeenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
		tvCardLogoSeventeenEmail.setText(preferenceHelper.getEmail());
		tvCardLogoSeventeenWeb.setText(preferenceHelper.getWebSite());

		tvCardLogoSeventeenCompany.setText(preferenceHelper.getTitle());
		tvCardLogoSeventeenPost.setText(preferenceHelper.getPost());
		tvCardLogoSeventeenAddress.setText(preferenceHelper.getAddress());
		tvCardLogoSeventeenPhone.setText(preferenceHelper.getNumber());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBtnSave:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				// The worker only sleeps, so the progress dialog stays up for that fixed time and
				// is dismissed through runOnUiThread because views may only be touched on the UI
				// thread.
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
							}
						});
						// The flag and path are written from the worker after the toast is posted,
						// so a share tap before this point still captures again.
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

						// For share, the flag, the path and shareImage all run on the UI thread,
						// so sharing follows the dialog's removal.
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

				// An empty path with the flag set, for example after a tap between the save worker
				// setting isCardSaved and setting path, resets the flag and re-enters onClick,
				// which then captures again.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.llCardLogoSeventeenMain:
			// Tapping the card toggles the bottom bar: top_bottom animates it out and bottom_top
			// animates it in.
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
