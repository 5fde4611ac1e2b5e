/*
 * Shows one business-card layout filled from stored profile values, and turns the card into an
 * image that can be saved or shared. onCreate binds the five text views, applies the stored font
 * and text, and routes card, save and share taps to the one onClick switch. Save and share both
 * capture the card view, show a progress dialog and wait three seconds on a worker thread before
 * reading the card path from preferenceHelper. Share then hands that path to shareImage.
 * isCardSaved and path are written from both the UI thread and worker threads, hence volatile.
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

public class ActivityCardThree extends BaseActivity implements View.OnClickListener {

	private TextView tvName, tvPost, tvEmail, tvAddress, tvNumber;
	private LinearLayout cardView;
	private Typeface custom_font;
	private ImageButton ivShare;
	/**
	 * Becomes true after a capture's wait ends. After that, save only shows an "already saved"
	 * toast and share reuses path.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Card image location read from preferenceHelper after a capture; left empty, the next share
	 * captures again.
	 */
	private volatile String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_three);

		tvName = (TextView) findViewById(R.id.tvCardThreeName);
		tvPost = (TextView) findViewById(R.id.tvCardThreePost);
		tvEmail = (TextView) findViewById(R.id.tvCardThreeEmail);
		tvAddress = (TextView) findViewById(R.id.tvCardThreeAddress);
		tvNumber = (TextView) findViewById(R.id.tvCardThreeNumber);

		cardView = (LinearLayout) findViewById(R.id.llCardThreeMain);
		cardView.setOnClickListener(this);
		// Hiding the bar first means the onClick call below always flips it to VISIBLE with the
		// bottom_top slide-in, whatever the layout's starting state.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);

		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		custom_font = Typeface.createFromAsset(getAssets(),
				preferenceHelper.getFont());
		tvName.setTypeface(custom_font);
		tvPost.setTypeface(custom_font);
		tvEmail.setTypeface(custom_font);
		tvAddress.setTypeface(custom_font);
		tvNumber.setTypeface(custom_font);

		tvName.setText(preferenceHelper.getFirstName() + " "
				+ preferenceHelper.getLastName());
		tvPost.setText(preferenceHelper.getPost());
		tvEmail.setText(preferenceHelper.getEmail());
		tvAddress.setText(preferenceHelper.getAddress());
		tvNumber.setText(preferenceHelper.getNumber());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llCardThreeMain:
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(this, R.anim.top_bottom));
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation(
						AnimationUtils.loadAnimation(this, R.anim.bottom_top));
			}
			break;
		case R.id.imgBtnShare:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView,
						getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait),false);
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Fixed three-second pause before the path is read; there is no
							// completion callback, only this delay.
							Thread.sleep(3 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
								// Set on the UI thread just before sharing, so the next share tap
								// takes the else branch and reuses path.
								isCardSaved = true;
								path= preferenceHelper.getCardPath();
								ActivityCardThree.this.shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				}).start();
			} else {
				if (!TextUtils.isEmpty(path)){
				shareImage(path);
				}else{
					// Capture finished but no path was stored: clearing the flag and re-entering
					// the share case takes a fresh screenshot.
					isCardSaved=false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.imgBtnSave:
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView,
						getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait),false);
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(3 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
							}
						});
						// Save sets the flag and path on the worker thread itself, not inside the
						// posted UI runnable.
						isCardSaved = true;
						path= preferenceHelper.getCardPath();
					}
				}).start();
			} else {
				CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
			}
			break;
		}
	}
}
