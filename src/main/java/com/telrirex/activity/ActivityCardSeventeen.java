/*
 * Shows a business card filled from saved preference values in a custom font, and lets the user
 * save the card as an image or share it. onCreate binds the views, applies the font and text, and
 * sends taps on the card and on the save and share buttons into one onClick switch. Save and share
 * both screenshot the card layout and keep a progress dialog up for a fixed delay on a background
 * thread, then finish on the UI thread. The shared isCardSaved flag and path field decide whether
 * a later tap captures the card again or reuses the stored image path.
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

public class ActivityCardSeventeen extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Card layout that is captured as the image; taps on it toggle the bottom button bar.
	 */
	private LinearLayout cardView;
	/**
	 * Kept as a field so the share flow can run itself again through onClick(ivShare).
	 */
	private ImageButton ivShare;
	private Typeface custom_font;
	/**
	 * Written on a background thread in the save flow and read on the UI thread, so volatile makes
	 * the write visible across threads. Once true, save only shows the already-saved toast.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Card image path read from preferences after a capture; if it is still empty, a later share
	 * captures the card again.
	 */
	private volatile String path = "";

	TextView tvCardSeventeenName, tvCardSeventeenPost, tvCardSeventeenCompany,
			tvCardSeventeenEmail, tvCardSeventeenPhone, tvCardSeventeenAddress,
			tvCardSeventeenWebsite;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgBtnSave:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardSeventeen.this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {
					public void run() {
						try {
							// Fixed 3000 ms wait off the UI thread. If the wait is interrupted,
							// the trace is printed and the flow goes on, so the dialog is still
							// dismissed.
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// The dialog and the toast must be touched on the UI thread, hence the
						// post.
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
						// In the save flow the flag and path are set on the background thread
						// right after the post, not inside the UI runnable as in the share flow
						// below.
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
						ActivityCardSeventeen.this,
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
								// Flag and path are set before sharing, so a second share tap
								// skips the capture and reuses this path.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				// The card was already captured, so the stored path is shared directly. If the
				// path is empty, the flag is cleared and onClick(ivShare) runs the capture branch
				// above once more; for example, a save whose stored path came back empty leads
				// here to a fresh capture.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					isCardSaved = false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.llCardSeventeenMain:
			// Toggles the bottom bar: a visible bar goes GONE with the top_bottom animation,
			// otherwise it becomes VISIBLE with bottom_top.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(ActivityCardSeventeen.this,
								R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(ActivityCardSeventeen.this,
								R.anim.bottom_top));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_seventeen);
		tvCardSeventeenCompany = (TextView) findViewById(R.id.tvCardSeventeenCompany);
		tvCardSeventeenWebsite = (TextView) findViewById(R.id.tvCardSeventeenWebsite);
		tvCardSeventeenName = (TextView) findViewById(R.id.tvCardSeventeenName);
		tvCardSeventeenPost = (TextView) findViewById(R.id.tvCardSeventeenPost);
		tvCardSeventeenEmail = (TextView) findViewById(R.id.tvCardSeventeenEmail);
		tvCardSeventeenPhone = (TextView) findViewById(R.id.tvCardSeventeenPhone);
		tvCardSeventeenAddress = (TextView) findViewById(R.id.tvCardSeventeenAddress);
		cardView = (LinearLayout) findViewById(R.id.llCardSeventeenMain);
		cardView.setOnClickListener(this);

		// Hiding the bar and then calling onClick(cardView) takes the toggle's else branch, so the
		// bar ends up VISIBLE and slides in with bottom_top. This runs before ivShare is assigned,
		// which the toggle branch does not use.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);

		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		// The font asset path comes from preferences, and the same Typeface goes to all seven text
		// views.
		custom_font = Typeface.createFromAsset(getAssets(),
				preferenceHelper.getFont());
		tvCardSeventeenCompany.setTypeface(custom_font);
		tvCardSeventeenWebsite.setTypeface(custom_font);
		tvCardSeventeenName.setTypeface(custom_font);
		tvCardSeventeenPost.setTypeface(custom_font);
		tvCardSeventeenEmail.setTypeface(custom_font);
		tvCardSeventeenPhone.setTypeface(custom_font);
		tvCardSeventeenAddress.setTypeface(custom_font);

		// The name is the first and last name joined by one space. The company view shows the
		// stored title value.
		tvCardSeventeenName.setText(preferenceHelper.getFirstName() + " "
				+ preferenceHelper.getLastName());
		tvCardSeventeenEmail.setText(preferenceHelper.getEmail());
		tvCardSeventeenCompany.setText(preferenceHelper.getTitle());
		tvCardSeventeenPost.setText(preferenceHelper.getPost());
		tvCardSeventeenPhone.setText(preferenceHelper.getNumber());
		tvCardSeventeenWebsite.setText(preferenceHelper.getWebSite());
		tvCardSeventeenAddress.setText(preferenceHelper.getAddress());
	}
}
