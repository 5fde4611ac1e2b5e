/*
 * Displays a logo card whose company, subtitle, phone, address, website and email come from
 * preferenceHelper, and saves or shares a screenshot of it. onCreate sets up its own image loader
 * with memory and file caching, binds the views and applies one asset font to each of the six text
 * views. onClick toggles an animated bottom panel when the card is tapped. For Save and Share it
 * captures cardView, waits three seconds on a worker thread behind a progress dialog, then records
 * the card path. isCardSaved and path pass state between those threads and later clicks, hence
 * volatile.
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

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardLogo9 extends BaseActivity implements View.OnClickListener 
{
	TextView tvCardLogoNineCompany, tvCardLogoNineSubtitle, tvCardLogoNinePhone, tvCardLogoNineAddress, tvCardLogoNineWebsite, tvCardLogoNineEmail;		
	ImageView ivCardLogoNineLogo;
	
	/**
	 * Loader and options created in onCreate; imageOptions turns on both memory and file caching
	 * for the logo.
	 */
	public AQuery aQuery;
	public ImageOptions imageOptions;
	
	private byte[] photoArray;
	private ImageButton ivShare;
	private LinearLayout cardView;
	private volatile boolean isCardSaved = false;
	private volatile String path = "";
	private Typeface custom_font;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_logo9);

		imageOptions = new ImageOptions();
		imageOptions.memCache = true;
		imageOptions.fileCache = true;
		aQuery = new AQuery(this);
		
		tvCardLogoNineCompany = (TextView) findViewById(R.id.tvCardLogoNineCompany);
		tvCardLogoNineSubtitle = (TextView) findViewById(R.id.tvCardLogoNineSubtitle);
		tvCardLogoNinePhone = (TextView) findViewById(R.id.tvCardLogoNinePhone);
		tvCardLogoNineAddress = (TextView) findViewById(R.id.tvCardLogoNineAddress);
		tvCardLogoNineWebsite = (TextView) findViewById(R.id.tvCardLogoNineWebsite);
		tvCardLogoNineEmail = (TextView) findViewById(R.id.tvCardLogoNineEmail);
		
		ivCardLogoNineLogo =(ImageView) findViewById(R.id.ivCardLogoNineLogo);
		
		// Logo location set by ActivityGetDetailsLogo; a null value skips loading, and a non-null
		// one is fetched with the caching options above.
		String ipath = ActivityGetDetailsLogo.imageVideoPath;
		
		if(ipath != null)
		{
			new AQuery(this).id(ivCardLogoNineLogo).image(ipath,imageOptions);
		}
		
		cardView = (LinearLayout) findViewById(R.id.llCardLogoNineMain);
		cardView.setOnClickListener(this);
		// Hidden first so that the toggle call below shows the panel with the bottom_top slide-in
		// rather than hiding it.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);

		// slide the bottom panel in
		onClick(cardView);

		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		
		// The font name from preferenceHelper is an asset path; createFromAsset throws if it is
		// missing.
		custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

		tvCardLogoNineCompany.setTypeface(custom_font);
		tvCardLogoNineSubtitle.setTypeface(custom_font);
		tvCardLogoNinePhone.setTypeface(custom_font);
		tvCardLogoNineAddress.setTypeface(custom_font);
		tvCardLogoNineWebsite.setTypeface(custom_font);
		tvCardLogoNineEmail.setTypeface(custom_font);
		

		// This card shows no personal name or post; the large title comes from getTitle.
		tvCardLogoNineCompany.setText(preferenceHelper.getTitle());
		tvCardLogoNineEmail.setText(preferenceHelper.getEmail());
		tvCardLogoNineWebsite.setText(preferenceHelper.getWebSite());
		tvCardLogoNineSubtitle.setText(preferenceHelper.getSubTitle());
		tvCardLogoNinePhone.setText(preferenceHelper.getNumber());
		tvCardLogoNineAddress.setText(preferenceHelper.getAddress());
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llCardLogoNineMain:
			// Tapping the card flips the panel: VISIBLE goes to GONE with top_bottom, and any
			// other state goes to VISIBLE with bottom_top.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) 
			{
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation( AnimationUtils.loadAnimation(ActivityCardLogo9.this,R.anim.top_bottom));
			} 
			else 
			{
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation( AnimationUtils.loadAnimation(ActivityCardLogo9.this,R.anim.bottom_top));
			}
			break;

		case R.id.imgBtnSave:
			// The capture happens only while nothing is saved; after that, Save only reports
			// already_saved.
			if (!isCardSaved) 
			{
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() 
				{
					public void run() 
					{
						try 
						{
							// Fixed three-second pause while the dialog shows. An interrupt is
							// printed and the wait ends early.
							Thread.sleep(3000);
						} 
						catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							public void run() 
							{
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
						// Written from the worker thread after the UI runnable is queued, so it is
						// not ordered with the dialog removal.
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

			// An unsaved Share runs the same capture and wait as Save, then shares in the UI
			// runnable.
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
								// Flag, path and share are set together on the UI thread, so
								// shareImage receives the path just read.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());

							}
						});
					}
				}).start();
			} else {
				// Reuse the stored path when it is non-empty. If it is empty, clearing the flag
				// and calling onClick again forces exactly one fresh capture and share.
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
