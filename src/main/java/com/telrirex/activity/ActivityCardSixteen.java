/*
 * Renders a company-style card from stored preference values and offers saving or sharing it as an
 * image. onCreate wires the card and two buttons to a single onClick, assigns the preference
 * helper, then applies the font and text. Save and share each take a screenshot of the card, show
 * a progress dialog for a fixed 3000 ms on a worker thread, and then dismiss it and show a toast
 * on the UI thread. The isCardSaved flag and path field persist between taps and decide whether to
 * capture again, refuse, or share the stored image.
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

public class ActivityCardSixteen extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Card text views; the company view shows the stored title and the subtitle view the stored
	 * subtitle.
	 */
	TextView tvCardSixteenCompany, tvCardSixteenCompanySubtitle,
			tvCardSixteenName, tvCardSixteenEmail, tvCardSixteenPhone,
			tvCardSixteenWebsite;
	private LinearLayout cardView;
	/**
	 * Held so a share with an empty path can re-enter onClick as if the share button were tapped.
	 */
	private ImageButton ivShare;
	private Typeface custom_font;
	/**
	 * Volatile because the save flow updates it off the UI thread; true blocks a second save.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Empty until a capture records the stored card path.
	 */
	private volatile String path = "";

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgBtnSave:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardSixteen.this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {
					public void run() {
						try {
							// The sleep only delays the worker; on interrupt the stack trace is
							// printed and the dialog is dismissed anyway.
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
							}
						});
						// The save flow sets these on the worker thread, independent of when the
						// posted toast runs.
						isCardSaved = true;
						path = preferenceHelper.getCardPath();
					}
				}).start();
			} else {
				CommonUtils.showToast(
						getResources().getString(R.string.already_saved), this);
			}
			break;
		case R.id.imgBtnShare:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardSixteen.this,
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
							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
								// Recorded on the UI thread just before sharing, so the next share
								// tap reuses this path without a new screenshot.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				// Shares the stored path if one exists; otherwise clears the flag and calls
				// onClick(ivShare), which falls into the capture branch, so an empty stored path
				// always leads to a fresh screenshot.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.llCardSixteenMain:
			// If the bar is VISIBLE it is hidden with top_bottom; in every other state it is shown
			// with bottom_top.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(
								ActivityCardSixteen.this, R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(
								ActivityCardSixteen.this, R.anim.bottom_top));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_sixteen);
		tvCardSixteenCompany = (TextView) findViewById(R.id.tvCardSixteenCompany);
		tvCardSixteenCompanySubtitle = (TextView) findViewById(R.id.tvCardSixteenCompanySubtitle);
		tvCardSixteenName = (TextView) findViewById(R.id.tvCardSixteenName);
		tvCardSixteenEmail = (TextView) findViewById(R.id.tvCardSixteenEmail);
		tvCardSixteenPhone = (TextView) findViewById(R.id.tvCardSixteenPhone);
		tvCardSixteenWebsite = (TextView) findViewById(R.id.tvCardSixteenWebsite);
		cardView = (LinearLayout) findViewById(R.id.llCardSixteenMain);
		cardView.setOnClickListener(this);

		// After this GONE, onClick(cardView) flips the bar to VISIBLE, so the screen opens with
		// the bar sliding in.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);

		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		// A new PreferenceHelper bound to this activity is assigned to the inherited field before
		// the font and text are read. The click handlers registered above read the same field when
		// they run later.
		preferenceHelper = new PreferenceHelper(this);

		// The font asset path is read from preferences; all six text views share the one Typeface.
		custom_font = Typeface.createFromAsset(getAssets(),
				preferenceHelper.getFont());
		tvCardSixteenCompany.setTypeface(custom_font);
		tvCardSixteenCompanySubtitle.setTypeface(custom_font);
		tvCardSixteenName.setTypeface(custom_font);
		tvCardSixteenEmail.setTypeface(custom_font);
		tvCardSixteenPhone.setTypeface(custom_font);
		tvCardSixteenWebsite.setTypeface(custom_font);

		// The name is built as first name, one space, last name; the rest are stored values set as
		// is.
		tvCardSixteenName.setText(preferenceHelper.getFirstName() + " "
				+ preferenceHelper.getLastName());
		tvCardSixteenEmail.setText(preferenceHelper.getEmail());
		tvCardSixteenCompany.setText(preferenceHelper.getTitle());
		tvCardSixteenPhone.setText(preferenceHelper.getNumber());
		tvCardSixteenCompanySubtitle.setText(preferenceHelper.getSubTitle());
		tvCardSixteenWebsite.setText(preferenceHelper.getWebSite());
	}

}
