/*
 * Renders a business card with no logo from stored profile values in the preferred font, and lets
 * the user save or share a screenshot of it. onCreate binds eight text views, shows the title in
 * two of them, and calls onClick once so the bottom bar opens; later taps on the card toggle that
 * bar. The save and share buttons both capture cardView, show a progress dialog, sleep three
 * seconds on a worker thread and then post to the UI thread. The volatile isCardSaved and path
 * fields decide whether a later tap captures again, reports already saved, or reuses the stored
 * path.
 */
package com.telrirex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardLogo6 extends BaseActivity implements View.OnClickListener {
	private Typeface custom_font;
	TextView tvCardLogoSixCompany,tvCardLogoSixSubtitle,tvCardLogoSixCompany1,tvCardLogoSixAddress,tvCardLogoSixName,tvCardLogoSixPost,tvCardLogoSixPhone,tvCardLogoSixEmail;
	private ImageButton ivShare;
	private LinearLayout cardView;
	private volatile boolean isCardSaved = false;
	/**
	 * Empty until a save or share run finishes and copies the card path from preferences. The
	 * share branch treats an empty value as not saved.
	 */
	private volatile String path="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_logo6);


		tvCardLogoSixCompany=(TextView) findViewById(R.id.tvCardLogoSixCompany);
		tvCardLogoSixSubtitle=(TextView) findViewById(R.id.tvCardLogoSixSubtitle);
		tvCardLogoSixCompany1=(TextView) findViewById(R.id.tvCardLogoSixCompany1);
		tvCardLogoSixAddress=(TextView) findViewById(R.id.tvCardLogoSixAddress);
		tvCardLogoSixName=(TextView) findViewById(R.id.tvCardLogoSixName);
		tvCardLogoSixPost=(TextView) findViewById(R.id.tvCardLogoSixPost);
		tvCardLogoSixPhone=(TextView) findViewById(R.id.tvCardLogoSixPhone);
		tvCardLogoSixEmail=(TextView) findViewById(R.id.tvCardLogoSixEmail);
		
		

		cardView = (LinearLayout) findViewById(R.id.llCardLogoSixMain);
		cardView.setOnClickListener(this);
		// The bar is forced GONE first so that the following onClick(cardView) flips it to VISIBLE
		// with bottom_top. This gives the same starting state each time the activity is created.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);


		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		

		custom_font= Typeface.createFromAsset(getAssets(),  preferenceHelper.getFont());
		tvCardLogoSixCompany.setTypeface(custom_font);
		tvCardLogoSixSubtitle.setTypeface(custom_font);
		tvCardLogoSixCompany1.setTypeface(custom_font);
		tvCardLogoSixAddress.setTypeface(custom_font);
		tvCardLogoSixName.setTypeface(custom_font);
		tvCardLogoSixPost.setTypeface(custom_font);
		tvCardLogoSixPhone.setTypeface(custom_font);
		tvCardLogoSixEmail.setTypeface(custom_font);
		
		tvCardLogoSixName.setText(preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName());
		tvCardLogoSixEmail.setText(preferenceHelper.getEmail());
		tvCardLogoSixAddress.setText(preferenceHelper.getAddress());
		tvCardLogoSixCompany.setText(preferenceHelper.getTitle());
		tvCardLogoSixPost.setText(preferenceHelper.getPost());
		tvCardLogoSixPhone.setText(preferenceHelper.getNumber());
		tvCardLogoSixSubtitle.setText(preferenceHelper.getSubTitle());
		// Company1 repeats the same title as tvCardLogoSixCompany.
		tvCardLogoSixCompany1.setText(preferenceHelper.getTitle());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.llCardLogoSixMain:
			// Visible becomes gone with top_bottom; any other visibility becomes visible with
			// bottom_top.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				Animation topBottom = AnimationUtils.loadAnimation(this,R.anim.top_bottom);
				findViewById(R.id.llIncludeBottom).setAnimation(topBottom);
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				Animation bottomTop = AnimationUtils.loadAnimation(this,R.anim.bottom_top);
				findViewById(R.id.llIncludeBottom).setAnimation(bottomTop);
			}
			break;
		case R.id.imgBtnSave:
			if (!isCardSaved) {

				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,getResources().getString(R.string.creating_card),getResources().getString(R.string.please_wait), false);

				Thread t = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							// An interrupt here is only logged, so the rest of the run still
							// executes.
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.saved_in_gallery),
												Toast.LENGTH_LONG).show();
							}
						});

						// The flag and path are set on the worker thread after posting the toast
						// runnable, so either may happen first.
						isCardSaved = true;
						path= preferenceHelper.getCardPath();
					}
				});
				t.start();
			} else {
				CommonUtils.showToast(getResources().getString(R.string.already_saved),  this);
			}
			break;
		case R.id.imgBtnShare:
			if (!isCardSaved) {

				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,getResources().getString(R.string.creating_card),getResources().getString(R.string.please_wait), false);

				Thread t = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.saved_in_gallery),
												Toast.LENGTH_LONG).show();
								// Unlike save, share sets the flag and path on the UI thread, then
								// shares the path read from preferences.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				});
				t.start();
			} else {
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				} else {
					// An empty path after a finished run clears the flag and calls
					// onClick(ivShare) again, which now takes the capture branch.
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
