/*
 * Renders a business card from stored preferences in the chosen typeface and supports saving or
 * sharing a captured image of it. onCreate binds the seven text views and sends taps on the card,
 * save and share views to onClick. A card tap slides the bottom bar in or out. Save and share
 * capture the card layout through CommonUtils, hold a progress dialog for three seconds on a
 * background thread, then keep the card path from preferences. isCardSaved and path are volatile,
 * since both the UI thread and that background thread write them, and they let share reuse an
 * earlier image.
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
import com.telrirex.utills.PreferenceHelper;

public class ActivityCardThirteen extends BaseActivity implements View.OnClickListener {
	private Typeface custom_font;
	private LinearLayout cardView;
	TextView tvCardThirteenCompany, tvCardThirteenCompanySuvbtitle, tvCardThirteenName, tvCardThirteenPhone, tvCardThirteenAddress,
			tvCardThirteenEmail, tvCardThirteenWebsite;
	private ImageButton ivShare;
	/**
	 * Holds preferenceHelper.getCardPath() after a finished save or share; while it is empty,
	 * share falls back to capturing the card again.
	 */
	private volatile String path = "";
	/**
	 * Guards against a second capture; the save branch sets it from a background thread, hence
	 * volatile.
	 */
	private volatile boolean isCardSaved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_thirteen);
		tvCardThirteenCompany = (TextView) findViewById(R.id.tvCardThirteenCompany);
		tvCardThirteenCompanySuvbtitle = (TextView) findViewById(R.id.tvCardThirteenCompanySuvbtitle);
		tvCardThirteenName = (TextView) findViewById(R.id.tvCardThirteenName);
		tvCardThirteenPhone = (TextView) findViewById(R.id.tvCardThirteenPhone);
		tvCardThirteenEmail = (TextView) findViewById(R.id.tvCardThirteenEmail);
		tvCardThirteenWebsite = (TextView) findViewById(R.id.tvCardThirteenWebsite);
		tvCardThirteenAddress = (TextView) findViewById(R.id.tvCardThirteenAddress);
		cardView = (LinearLayout) findViewById(R.id.llCardThirteenMain);
		cardView.setOnClickListener(this);
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		// The bar was set to GONE just before, so this toggle shows it with bottom_top. The card
		// branch never reads preferenceHelper, so calling it before preferenceHelper is created
		// below works.
		onClick(cardView);
		// -------ImageButton---------------
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		preferenceHelper = new PreferenceHelper(this);
		// The font asset path is read from preferences and applied to every text field on the
		// card.
		custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
		tvCardThirteenCompany.setTypeface(custom_font);
		tvCardThirteenCompanySuvbtitle.setTypeface(custom_font);
		tvCardThirteenName.setTypeface(custom_font);
		tvCardThirteenPhone.setTypeface(custom_font);
		tvCardThirteenEmail.setTypeface(custom_font);
		tvCardThirteenAddress.setTypeface(custom_font);
		tvCardThirteenWebsite.setTypeface(custom_font);
		// Name is first and last joined by a space; Java string concatenation turns a null part
		// into the text null.
		tvCardThirteenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
		tvCardThirteenEmail.setText(preferenceHelper.getEmail());
		tvCardThirteenCompany.setText(preferenceHelper.getTitle());
		tvCardThirteenPhone.setText(preferenceHelper.getNumber());
		tvCardThirteenCompanySuvbtitle.setText(preferenceHelper.getSubTitle());
		tvCardThirteenWebsite.setText(preferenceHelper.getWebSite());
		tvCardThirteenAddress.setText(preferenceHelper.getAddress());
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llCardThirteenMain:
			// Toggle: a VISIBLE bar is hidden with top_bottom, and any other state is shown with
			// bottom_top.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));
			}
			break;
		case R.id.imgBtnSave:

			// Captures only while no save has completed; otherwise the user is told the card is
			// already saved.
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {

					public void run() {
						try {
							// A fixed three-second delay; the dialog removal and toast then run
							// through runOnUiThread because UI objects belong to the main thread.
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {

							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
							}
						});
						// Unlike the share branch, here the flag and path are written on the
						// background thread after the UI work is posted.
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
				CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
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
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
								// The flag and path are stored before shareImage so the next share
								// tap skips the capture.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				// If a save set the flag but no path was stored, the flag is reset and onClick
				// calls itself, now taking the capture branch; one level of recursion at most.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		default:
			break;
		}

	}
}
