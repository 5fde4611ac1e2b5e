/*
 * Shows a business card built from the stored profile, with an optional logo, in the preferred
 * font, and lets the user save or share a screenshot of it. onCreate binds the views and fills
 * them, then onClick handles taps on the card, the save button and the share button. Save and
 * share capture cardView, show a progress dialog, wait three seconds on a worker thread and finish
 * on the UI thread. The volatile isCardSaved and path fields carry the result from one tap to the
 * next.
 */
package com.telrirex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardLogo5 extends BaseActivity implements View.OnClickListener{
	private Typeface custom_font;
	TextView tvCardLogoFiveName,tvCardLogoFiveCompany,tvCardLogoFivePhone,tvCardLogoFiveEmail,tvCardLogoFiveWeb,tvCardLogoFiveAddress,tvCardLogoFiveSubtitle;
	ImageView icCardLogoFiveLogo;

	private ImageButton ivShare;
	private LinearLayout cardView;
	/**
	 * Volatile because the save branch writes it from the worker thread while onClick reads it on
	 * the UI thread.
	 */
	private volatile boolean isCardSaved = false;
	private volatile String path="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_logo5);
		
		tvCardLogoFiveCompany=(TextView) findViewById(R.id.tvCardLogoFiveCompany);
		tvCardLogoFiveName=(TextView) findViewById(R.id.tvCardLogoFiveName);
		tvCardLogoFivePhone=(TextView) findViewById(R.id.tvCardLogoFivePhone);
		tvCardLogoFiveEmail=(TextView) findViewById(R.id.tvCardLogoFiveEmail);
		tvCardLogoFiveWeb=(TextView) findViewById(R.id.tvCardLogoFiveWeb);
		tvCardLogoFiveSubtitle=(TextView) findViewById(R.id.tvCardLogoFiveSubtitle);
		tvCardLogoFiveAddress=(TextView) findViewById(R.id.tvCardLogoFiveAddress);
		icCardLogoFiveLogo=(ImageView) findViewById(R.id.icCardLogoFiveLogo);

		// The logo path comes from a static field of ActivityGetDetailsLogo. When it is null the
		// image view keeps its layout content; otherwise the inherited aQuery loads the file into
		// it.
		String fileName = ActivityGetDetailsLogo.imageVideoPath;
		if(fileName == null){
		}else{
			aQuery.id(icCardLogoFiveLogo).image(fileName, imageOptions);

		}	
		
		cardView = (LinearLayout) findViewById(R.id.llCardLogoFiveMain);
		cardView.setOnClickListener(this);
		// Hiding the bottom bar and then calling onClick with the card makes the toggle take its
		// else branch, so the bar opens VISIBLE with the bottom_top animation. This runs before
		// ivShare is assigned, which the card case never touches.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);


		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		
		custom_font= Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

		tvCardLogoFiveCompany.setTypeface(custom_font);
		tvCardLogoFiveName.setTypeface(custom_font);
		tvCardLogoFivePhone.setTypeface(custom_font);
		tvCardLogoFiveEmail.setTypeface(custom_font);
		tvCardLogoFiveWeb.setTypeface(custom_font);
		tvCardLogoFiveSubtitle.setTypeface(custom_font);
		tvCardLogoFiveAddress.setTypeface(custom_font);
		
		// The name is first and last joined by one space, so two empty parts give a single space.
		tvCardLogoFiveName.setText(preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName());
		tvCardLogoFiveCompany.setText(preferenceHelper.getTitle());
		tvCardLogoFiveEmail.setText(preferenceHelper.getEmail());
		tvCardLogoFiveWeb.setText(preferenceHelper.getWebSite());
		tvCardLogoFiveSubtitle.setText(preferenceHelper.getSubTitle());
		tvCardLogoFivePhone.setText(preferenceHelper.getNumber());
		tvCardLogoFiveAddress.setText(preferenceHelper.getAddress());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llCardLogoFiveMain :
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				Animation topBottom = AnimationUtils.loadAnimation(this, R.anim.top_bottom);
				findViewById(R.id.llIncludeBottom).setAnimation(topBottom);
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				Animation bottomTop = AnimationUtils.loadAnimation(this, R.anim.bottom_top);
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
							// A fixed three-second wait. An interrupt only prints the stack trace,
							// so the dialog is still removed and the card is still marked saved.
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

						// These are written on the worker thread, not inside the posted runnable.
						// From here on a save tap shows already_saved instead of capturing again.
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
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				});
				t.start();
			} else {
				// A saved card with a path is shared at once. An empty path resets the flag and
				// re-enters onClick for the share button, which then takes the capture branch, so
				// the call goes only one level deep.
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
