/*
 * Presents a form for business card details, first filled from preferenceHelper by setData. Next
 * either adds a new row or updates an existing row in SQLiteDatabaseHelper, depending on whether
 * preferenceHelper holds an id. It then writes the trimmed values back to preferenceHelper and
 * opens profileList in a fresh task. The system back key also writes the fields to
 * preferenceHelper before leaving. Clear All asks for confirmation, then empties both the fields
 * and preferenceHelper. An ad banner is loaded only when isPro() is false, and the lifecycle
 * methods pass pause, resume and destroy on to it.
 */
package com.telrirex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrirex.R;
import com.telrirex.utills.CommonUtils;
import com.telrirex.utills.SQLiteDatabaseHelper;
import com.telrirex.widget.EditTextview;

public class ActivityGetDetails extends BaseActivity implements View.OnClickListener {
	private EditTextview edtAddress, edtEmail, edtFirstName, edtLastNane, edtNumber, edtPost, edtSubtitle, edtTitle,
			edtWebSite;
	/**
	 * Stays null when isPro() is true, so every lifecycle use checks for null first.
	 */
	private AdView adView;
	/**
	 * The profile list that Next opens.
	 */
	protected Class<?> profileList = ActivityProfileSimpleCards.class;

	/**
	 * Only empties the on-screen fields; the stored values are cleared separately by
	 * preferenceHelper.clearData().
	 */
	private void clearData() {
		edtAddress.setText("");
		edtEmail.setText("");
		edtFirstName.setText("");
		edtLastNane.setText("");
		edtNumber.setText("");
		edtPost.setText("");
		edtSubtitle.setText("");
		edtTitle.setText("");
		edtWebSite.setText("");
	}

	private void onClearAllClick() {
		new AlertDialog.Builder(this).setTitle(getString(R.string.text_clear_all))
				.setMessage(getString(R.string.dialog_clear_all_text))
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						clearData();
						preferenceHelper.clearData();
						// Focus moves to the first field after clearing so entry can start again.
						edtTitle.requestFocus();
					}
				}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).setIcon(android.R.drawable.ic_dialog_alert).show();

	}

	/**
	 * Adds a row when preferenceHelper holds no id, and otherwise updates the row whose id it holds.
	 * All values are trimmed before storing.
	 */
	private void onNextClick() {
		if (TextUtils.isEmpty(preferenceHelper.getId())) {
			saveProfileIntoDatabase(edtTitle.getText().toString().trim(), edtSubtitle.getText().toString().trim(),
					edtFirstName.getText().toString().trim(), edtLastNane.getText().toString().trim(),
					edtPost.getText().toString().trim(), edtAddress.getText().toString().trim(),
					edtNumber.getText().toString().trim(), edtWebSite.getText().toString().trim(),
					edtEmail.getText().toString().trim());
		} else
		updateProfileIntoDatabase(preferenceHelper.getId(), edtTitle.getText().toString().trim(), edtSubtitle.getText()
				.toString().trim(), edtFirstName.getText().toString().trim(), edtLastNane.getText().toString().trim(),
				edtPost.getText().toString().trim(), edtAddress.getText().toString().trim(), edtNumber.getText()
						.toString().trim(), edtWebSite.getText().toString().trim(), edtEmail.getText().toString()
						.trim());

		// The same trimmed values also go to preferenceHelper, which setData and ActivityCardTwo
		// read from.
		preferenceHelper.putAddress(edtAddress.getText().toString().trim());
		preferenceHelper.putEmail(edtEmail.getText().toString().trim());
		preferenceHelper.putFirstName(edtFirstName.getText().toString().trim());
		preferenceHelper.putLastName(edtLastNane.getText().toString().trim());
		preferenceHelper.putNumber(edtNumber.getText().toString().trim());
		preferenceHelper.putPost(edtPost.getText().toString().trim());
		preferenceHelper.putSubTitle(edtSubtitle.getText().toString().trim());
		preferenceHelper.putTitle(edtTitle.getText().toString().trim());
		preferenceHelper.putWebSite(edtWebSite.getText().toString().trim());

		Intent intent = new Intent(this, profileList);
		// CLEAR_TASK together with NEW_TASK removes the activities already in the task, so Back
		// from the profile list does not return to this form.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	/**
	 * Creates a new SQLiteDatabaseHelper on every call and inserts one row. Being protected, it
	 * can be overridden together with updateProfileIntoDatabase to store cards elsewhere.
	 */
	protected void saveProfileIntoDatabase(String title, String subTitle, String firstName, String lastName, String post,
			String address, String number, String webSite, String email) {
		SQLiteDatabaseHelper helper = new SQLiteDatabaseHelper(this);
		helper.addSimpleCard(title, subTitle, firstName, lastName, post, address, number, webSite, email);
	}

	private void setData() {
		edtAddress.setText(preferenceHelper.getAddress());
		edtEmail.setText(preferenceHelper.getEmail());
		edtFirstName.setText(preferenceHelper.getFirstName());
		edtLastNane.setText(preferenceHelper.getLastName());
		edtNumber.setText(preferenceHelper.getNumber());
		edtPost.setText(preferenceHelper.getPost());
		edtSubtitle.setText(preferenceHelper.getSubTitle());
		edtTitle.setText(preferenceHelper.getTitle());
		edtWebSite.setText(preferenceHelper.getWebSite());
	}

	/**
	 * Updates the row matching the id taken from preferenceHelper, with the same field order as
	 * saveProfileIntoDatabase plus the leading id.
	 */
	protected void updateProfileIntoDatabase(String id, String title, String subTitle, String firstName,
			String lastName, String post, String address, String number, String webSite, String email) {
		SQLiteDatabaseHelper helper = new SQLiteDatabaseHelper(this);
		helper.updateSimpleCardProfile(id, title, subTitle, firstName, lastName, post, address, number, webSite, email);
	}

	@Override
	public void onBackPressed() {
		// Keeps unsaved edits in preferenceHelper so the next setData restores them. The toolbar
		// back button calls finish() directly and skips this step.
		preferenceHelper.putAddress(edtAddress.getText().toString().trim());
		preferenceHelper.putEmail(edtEmail.getText().toString().trim());
		preferenceHelper.putFirstName(edtFirstName.getText().toString().trim());
		preferenceHelper.putLastName(edtLastNane.getText().toString().trim());
		preferenceHelper.putNumber(edtNumber.getText().toString().trim());
		preferenceHelper.putPost(edtPost.getText().toString().trim());
		preferenceHelper.putSubTitle(edtSubtitle.getText().toString().trim());
		preferenceHelper.putTitle(edtTitle.getText().toString().trim());
		preferenceHelper.putWebSite(edtWebSite.getText().toString().trim());
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDetailsNext:
			onNextClick();
			break;
		case R.id.btnDetailsClearAll:
			onClearAllClick();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_details);
		findViewById(R.id.ibActionBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		((TextView) findViewById(R.id.tvABTitle)).setText(getResources().getString(R.string.fill_details));
		edtTitle = (EditTextview) findViewById(R.id.edtBusinessTitle);
		edtSubtitle = (EditTextview) findViewById(R.id.edtBusinessSubTitle);
		edtAddress = (EditTextview) findViewById(R.id.edtAddress);
		edtEmail = (EditTextview) findViewById(R.id.edtEmail);
		edtFirstName = (EditTextview) findViewById(R.id.edtFirstName);
		edtLastNane = (EditTextview) findViewById(R.id.edtLastName);
		edtNumber = (EditTextview) findViewById(R.id.edtNumber);
		edtPost = (EditTextview) findViewById(R.id.edtPostDesg);
		edtWebSite = (EditTextview) findViewById(R.id.edtWebsite);
		findViewById(R.id.btnDetailsNext).setOnClickListener(this);
		findViewById(R.id.btnDetailsClearAll).setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.btnDetailsClearAll);
		SpannableString content = new SpannableString(getResources().getString(R.string.text_clear_all));
		// The span covers index 0 through the full length, so the whole Clear All label is
		// underlined.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		tv.setText(content);
		setData();
		// The ad is loaded and shown, and the soft keyboard kept hidden on entry, only for users
		// without pro.
		if (!isPro()) {
			adView = (AdView) findViewById(R.id.adViewGetDetails);
			adView.loadAd(new AdRequest.Builder().build());
			adView.setVisibility(View.VISIBLE);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
			// Each resume installs a new listener. Once an ad loads, it is hidden whenever
			// CommonUtils.isNetworkAvailable reports no connection and shown otherwise.
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (!CommonUtils.isNetworkAvailable(ActivityGetDetails.this)) {
						adView.setVisibility(View.GONE);
					} else {
						adView.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}
}
