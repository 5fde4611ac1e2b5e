/*
 * Displays a business card filled from preferenceHelper values and an optional logo image, and
 * lets the user save or share a screenshot of it. onCreate binds the views, loads the logo and
 * applies one asset font to all five text views. onClick handles three views: a tap on the card
 * toggles an animated bottom panel, while Save and Share capture cardView, keep a progress dialog
 * up for three seconds on a worker thread, and then record the card path. isCardSaved and path are
 * written from those worker or UI runnables and read on later clicks, so both are volatile.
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

public class ActivityCardLogo8 extends BaseActivity implements View.OnClickListener 
{
	TextView tvCardLogoEightCompany, tvCardLogoEightName,
	 tvCardLogoEightPost, tvCardLogoEightEmail, tvCardLogoEightPhone;
	 
	 ImageView ivCardLogoEightLogo;

	private ImageButton ivShare;
	private LinearLayout cardView;
	/**
	 * Becomes true once a save or share has run. It blocks a second capture from Save and lets
	 * Share reuse path, and Share sets it back to false when path is still empty.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Card path read from preferenceHelper after a capture. It stays empty until then, and an
	 * empty value makes Share capture again.
	 */
	private volatile String path = "";
	private Typeface custom_font;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_logo8);

		tvCardLogoEightCompany = (TextView) findViewById(R.id.tvCardLogoEightCompany);
		tvCardLogoEightName = (TextView) findViewById(R.id.tvCardLogoEightName);
		tvCardLogoEightPost = (TextView) findViewById(R.id.tvCardLogoEightPost);
		tvCardLogoEightEmail = (TextView) findViewById(R.id.tvCardLogoEightEmail);
		tvCardLogoEightPhone = (TextView) findViewById(R.id.tvCardLogoEightPhone);
		
		

		ivCardLogoEightLogo = (ImageView) findViewById(R.id.ivCardLogoEightLogo);	
		
		
		// Logo location left by ActivityGetDetailsLogo; when it is null, no image is loaded into
		// the logo view.
		String ipath = ActivityGetDetailsLogo.imageVideoPath;
		
		if(ipath != null)
		{
			aQuery.id(ivCardLogoEightLogo).image(ipath,imageOptions);
		}
		


		cardView = (LinearLayout) findViewById(R.id.llCardLogoEightMain);
		cardView.setOnClickListener(this);
		// The panel must start GONE so that the toggle call below turns it VISIBLE with the
		// bottom_top slide-in; if it started VISIBLE, the call would hide it instead.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);

		//slide the bottom panel in
		onClick(cardView);

		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		
		// getFont is used as an asset path, and createFromAsset throws if no such asset exists.
		custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
		
		tvCardLogoEightCompany.setTypeface(custom_font);
		tvCardLogoEightName.setTypeface(custom_font);
		tvCardLogoEightPost.setTypeface(custom_font);
		tvCardLogoEightEmail.setTypeface(custom_font);
		tvCardLogoEightPhone.setTypeface(custom_font);
		
		// First and last name are joined by one space, so two empty values still show a single
		// space.
		tvCardLogoEightName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
		tvCardLogoEightCompany.setText(preferenceHelper.getTitle());
		tvCardLogoEightEmail.setText(preferenceHelper.getEmail());
		tvCardLogoEightPost.setText(preferenceHelper.getPost());
		tvCardLogoEightPhone.setText(preferenceHelper.getNumber());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		case R.id.llCardLogoEightMain:
			// VISIBLE becomes GONE with the top_bottom animation; any other state becomes VISIBLE
			// with bottom_top.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) 
			{
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation( AnimationUtils.loadAnimation(ActivityCardLogo8.this,R.anim.top_bottom));
			} 
			else 
			{
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation( AnimationUtils.loadAnimation(ActivityCardLogo8.this,R.anim.bottom_top));
			}
			break;

		case R.id.imgBtnSave:
			// Only the first save captures the card; later presses just toast already_saved.
			if (!isCardSaved) 
			{
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {
					public void run() {

						try {
							// Fixed 3000 ms wait. An interrupt only prints the stack trace and
							// ends the wait early.
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							public void run() {
								
								CommonUtils.removeSimpleProgressDialog(); // this
																			// will
																			// remove
																			// progressbar

								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
							}
						});
						// Set on the worker thread right after the toast runnable is posted, so it
						// may change before or after the toast is shown.
						isCardSaved = true;

						path = preferenceHelper.getCardPath();
					}
				}).start();
			} 
			else 
			{
				CommonUtils.showToast(
						getResources().getString(R.string.already_saved), this);
			}

			break;

		case R.id.imgBtnShare:

			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,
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
								
								CommonUtils.removeSimpleProgressDialog(); // this
																			// will
																			// remove
																			// progressbar
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.saved_in_gallery),
										Toast.LENGTH_LONG).show();
								// Here the flag, the path and the share all run on the UI thread
								// after the wait.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());

							}
						});
					}
				}).start();
			} else {
				// If path is non-empty, it is shared directly. Otherwise the flag is cleared and
				// onClick is re-entered, so the unsaved branch captures and shares anew, and it
				// does this once, because the flag is now false.
				if (!TextUtils.isEmpty(path)) 
				{
					shareImage(path);
				} 
				else 
				{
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
