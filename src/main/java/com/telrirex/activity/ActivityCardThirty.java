/*
 * Displays a business card built from saved preferences, with name, company, post, email, website,
 * address and phone in a chosen font, and lets the user save or share a picture of it. onCreate
 * binds the views and routes taps on the card, save and share views to onClick. A card tap toggles
 * the bottom bar, while save and share capture the card through CommonUtils, keep a progress
 * dialog up for three seconds on a worker thread, then store the card path from preferences.
 * isCardSaved and path are shared across threads and let share reuse an existing image.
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

public class ActivityCardThirty extends BaseActivity implements View.OnClickListener {
	private Typeface custom_font;
	private ImageButton ivShare;
	private TextView tvName, tvCompany, tvPost, tvEmail, tvWebSite, tvAddress, tvNumber;
	private LinearLayout cardView;
	/**
	 * Filled from preferenceHelper.getCardPath() after a save or share completes; an empty value
	 * sends share back to capture.
	 */
	private volatile String path = "";
	/**
	 * Volatile because the save branch sets it off the UI thread.
	 */
	private volatile boolean isCardSaved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_thirty);
		tvName = (TextView) findViewById(R.id.tvCardThirtyName);
		tvCompany = (TextView) findViewById(R.id.tvCardThirtyCompany);
		tvPost = (TextView) findViewById(R.id.tvCardThirtyPost);
		tvEmail = (TextView) findViewById(R.id.tvCardThirtyEmail);
		tvWebSite = (TextView) findViewById(R.id.tvCardThirtyWeb);
		tvAddress = (TextView) findViewById(R.id.tvCardThirtyAddress);
		tvNumber = (TextView) findViewById(R.id.tvCardThirtyPhone);
		cardView = (LinearLayout) findViewById(R.id.llCardThirtyMain);
		if (!cardView.equals(null)) {
			cardView.setOnClickListener(this);
			findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
			// After the bar is forced to GONE, this toggle shows it with bottom_top, so the card
			// opens with its controls visible.
			onClick(cardView);
			// -------ImageButton---------------
			ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
			findViewById(R.id.imgBtnSave).setOnClickListener(this);
			ivShare.setOnClickListener(this);
			// One typeface, loaded from the asset path in preferences, is applied to all seven
			// fields.
			custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
			tvName.setTypeface(custom_font);
			tvCompany.setTypeface(custom_font);
			tvPost.setTypeface(custom_font);
			tvEmail.setTypeface(custom_font);
			tvWebSite.setTypeface(custom_font);
			tvAddress.setTypeface(custom_font);
			tvNumber.setTypeface(custom_font);
			// Space-joined name; a null part becomes the text null through string concatenation.
			tvName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
			tvCompany.setText(preferenceHelper.getTitle());
			tvPost.setText(preferenceHelper.getPost());
			tvEmail.setText(preferenceHelper.getEmail());
			tvWebSite.setText(preferenceHelper.getWebSite());
			tvAddress.setText(preferenceHelper.getAddress());
			tvNumber.setText(preferenceHelper.getNumber());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llCardThirtyMain:
			// A VISIBLE bar hides with top_bottom; any other state shows with bottom_top.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));
			}
			break;
		case R.id.imgBtnSave:

			// Captures only before the first completed save; later taps just show the
			// already-saved toast.
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {

					public void run() {
						try {
							// The worker sleeps three seconds, then closes the dialog and shows
							// the toast through runOnUiThread.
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
						// Here the flag and path are written on the worker thread, after the UI
						// work is posted.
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
								// Storing the flag and path first lets later share taps send the
								// stored path without recapturing.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				// With the flag set but no path, the flag is cleared and onClick re-enters, taking
				// the capture branch; the recursion is one level deep.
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
