/*
 * Shows a business card filled from values stored in PreferenceHelper, drawn in the user's chosen
 * font, and lets the user save or share an image of it. onCreate binds the text views and routes
 * taps on the card, save and share views to onClick. A card tap toggles the bottom bar. Save and
 * share pass the card layout to CommonUtils.takeScreenShot, show a progress dialog for three
 * seconds on a worker thread, then record the card path from preferences. The isCardSaved flag and
 * path are shared between the UI thread and that worker, and a later share reuses the stored path.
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

public class ActivityCardTen extends BaseActivity implements View.OnClickListener {
	private Typeface custom_font;
	private LinearLayout cardView;
	TextView tvCardTenCompany, tvCardTenCompanySubtitle, tvCardTenName, tvCardTenPhone, tvCardTenAddress, tvCardTenEmail,
			tvCardTenWebsite, tvCardTenPost;
	private ImageButton ivShare;
	/**
	 * Card image path copied from preferenceHelper.getCardPath() once a save or share finishes;
	 * empty until then, and an empty value makes share capture the card again.
	 */
	private volatile String path = "";
	/**
	 * Volatile because the save branch writes this flag, and path, from the worker thread instead
	 * of the UI thread.
	 */
	private volatile boolean isCardSaved = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_ten);
		tvCardTenCompany = (TextView) findViewById(R.id.tvCardTenCompany);
		tvCardTenCompanySubtitle = (TextView) findViewById(R.id.tvCardTenCompanySubtitle);
		tvCardTenPhone = (TextView) findViewById(R.id.tvCardTenPhone);
		tvCardTenAddress = (TextView) findViewById(R.id.tvCardTenAddress);
		tvCardTenEmail = (TextView) findViewById(R.id.tvCardTenEmail);
		tvCardTenWebsite = (TextView) findViewById(R.id.tvCardTenWebsite);
		tvCardTenName = (TextView) findViewById(R.id.tvCardTenName);
		tvCardTenPost = (TextView) findViewById(R.id.tvCardTenPost);
		cardView = (LinearLayout) findViewById(R.id.llCardTenMain);
		if (!cardView.equals(null)) {
			cardView.setOnClickListener(this);
			findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
			// The bar was just set to GONE, so this call takes the card branch and makes it
			// VISIBLE with the bottom_top animation; the screen therefore opens with the bar
			// shown.
			onClick(cardView);
			preferenceHelper = new PreferenceHelper(this);
			// -------ImageButton---------------
			ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
			findViewById(R.id.imgBtnSave).setOnClickListener(this);
			ivShare.setOnClickListener(this);
			preferenceHelper = new PreferenceHelper(this);
			// The asset path comes from preferences, so every card field below uses the same
			// user-selected face.
			custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
			tvCardTenCompany.setTypeface(custom_font);
			tvCardTenCompanySubtitle.setTypeface(custom_font);
			tvCardTenPhone.setTypeface(custom_font);
			tvCardTenAddress.setTypeface(custom_font);
			tvCardTenEmail.setTypeface(custom_font);
			tvCardTenWebsite.setTypeface(custom_font);
			tvCardTenName.setTypeface(custom_font);
			tvCardTenPost.setTypeface(custom_font);
			// First and last name are joined with one space; a null part would show as the text
			// null through Java string concatenation.
			tvCardTenName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
			tvCardTenEmail.setText(preferenceHelper.getEmail());
			tvCardTenCompany.setText(preferenceHelper.getTitle());
			tvCardTenPost.setText(preferenceHelper.getPost());
			tvCardTenPhone.setText(preferenceHelper.getNumber());
			tvCardTenCompanySubtitle.setText(preferenceHelper.getSubTitle());
			tvCardTenWebsite.setText(preferenceHelper.getWebSite());
			tvCardTenAddress.setText(preferenceHelper.getAddress());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llCardTenMain:
			// Each card tap flips the bar: VISIBLE becomes GONE with top_bottom, and any other
			// state becomes VISIBLE with bottom_top.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));
			}
			break;
		case R.id.imgBtnSave:

			// Only the first save captures the card; once the flag is set, later taps just show
			// the already-saved toast.
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this, getResources().getString(R.string.creating_card), getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {

					public void run() {
						try {
							// The worker waits a fixed three seconds, then posts to the UI thread,
							// because the dialog and toast must be touched there.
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
						// In this branch the flag and path are set on the worker thread after the
						// post, so they may change before or after the toast appears.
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
								// Setting the flag and path before sharing lets a later share tap
								// go straight to the stored path.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				// Saved but with no path recorded: the flag is cleared and onClick re-enters this
				// case, which now takes the capture branch, so the recursion stops after one
				// level.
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
