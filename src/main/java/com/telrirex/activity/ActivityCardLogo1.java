/*
 * Builds a logo business card: an image from ActivityGetDetailsLogo's static imageVideoPath, plus
 * name, email, website, company and post from preferenceHelper in the stored asset font. The card
 * click shows or hides the bottom bar; onCreate hides it and then simulates that click so the bar
 * opens at start. Save and share capture cardView, then wait three seconds on a worker thread
 * behind a progress dialog before the card path is read from preferenceHelper. isCardSaved and
 * path persist between clicks: save refuses a second run, and share reuses a saved path or
 * recaptures when the path is empty.
 */
package com.telrirex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardLogo1 extends BaseActivity implements OnClickListener{

	private TextView tvCardLogoOneName, tvCardLogoOneWeb, tvCardLogoOneEmail, tvCardLogoOnePost, tvCardLogoOneCompany;
	private LinearLayout cardView;
	private ImageButton ivShare;
	private Typeface custom_font;
	private ImageView imgNext;
	/**
	 * Volatile because save writes it from the worker thread while clicks read it on the UI
	 * thread.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Filled from preferenceHelper after a capture's wait; empty means share must capture again.
	 */
	private volatile String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_logo1);
		
		// initializing all UI content
		imgNext=(ImageView)findViewById(R.id.imgnext);
		// Static value set elsewhere; when it is null the logo view keeps what the layout gives
		// it.
		String img_path=ActivityGetDetailsLogo.imageVideoPath;
		if(img_path != null){
			// Loads the image through aQuery with the shared imageOptions.
			aQuery.id(imgNext).image(img_path, imageOptions);
		}
		tvCardLogoOneName = (TextView) findViewById(R.id.tvCardLogoOneName);
		tvCardLogoOneEmail = (TextView) findViewById(R.id.tvCardLogoOneEmail);
		tvCardLogoOneWeb = (TextView) findViewById(R.id.tvCardLogoOneWeb);
		tvCardLogoOneCompany = (TextView) findViewById(R.id.tvCardLogoOneCompany);
		tvCardLogoOnePost = (TextView) findViewById(R.id.tvCardLogoOnePost);
		cardView = (LinearLayout) findViewById(R.id.llCardLogoOneMain);
		cardView.setOnClickListener(this);
		// GONE first, so the simulated card click below turns the bar VISIBLE with bottom_top.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		// Called before ivShare is assigned; safe only while the card branch leaves ivShare alone.
		onClick(cardView);
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		
		// createFromAsset throws if the stored font path is not an asset; one Typeface serves all
		// five views.
		custom_font = Typeface.createFromAsset(getAssets(),preferenceHelper.getFont());
		
		tvCardLogoOneName.setTypeface(custom_font);
		tvCardLogoOneEmail.setTypeface(custom_font);
		tvCardLogoOneWeb.setTypeface(custom_font);
		tvCardLogoOnePost.setTypeface(custom_font);
		tvCardLogoOneCompany.setTypeface(custom_font);
		
		// Name is first and last name with a single space between them.
		tvCardLogoOneName.setText(preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName());
		tvCardLogoOneEmail.setText(preferenceHelper.getEmail());
		tvCardLogoOneWeb.setText(preferenceHelper.getWebSite());
		// The company line shows the stored title value.
		tvCardLogoOneCompany.setText(preferenceHelper.getTitle());
		tvCardLogoOnePost.setText(preferenceHelper.getPost());
		
	}

	/**
	 * Implementation of click event
	 */
	@Override
	public void onClick(View v) {
		Animation anim;
		switch (v.getId()) {
		case R.id.imgBtnShare:
			// No finished capture: capture the card, wait, then set the flag and path and share on
			// the UI thread.
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardLogo1.this, getResources()
								.getString(R.string.creating_card), getResources()
								.getString(R.string.please_wait), false);
				Thread th_wait = new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// Three-second wait before reading the path; an interrupt is printed
							// and the remaining steps still run.
							Thread.sleep(3*1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
								
								isCardSaved = true;
								// Path is read from preferenceHelper; takeScreenShot's return
								// value is not used.
								path = preferenceHelper.getCardPath();
								
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				});
				th_wait.start();
				
			}else if(isCardSaved && ! TextUtils.isEmpty(path)){
				shareImage(path);
			}else if(TextUtils.isEmpty(path)){
				isCardSaved = false;
				onClick(ivShare);
			}
			break;
		case R.id.imgBtnSave:
			// Save does the same capture and wait as share but shares nothing.
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardLogo1.this, getResources()
								.getString(R.string.creating_card), getResources()
								.getString(R.string.please_wait), false);
				Thread th_wait = new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							Thread.sleep(3*1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								CommonUtils.removeSimpleProgressDialog();
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
							}
						});
						// These run on the worker thread after posting the UI work, so they can be
						// set before the dialog disappears.
						isCardSaved = true;
						path = preferenceHelper.getCardPath();
					}
				});
				th_wait.start();
				
			} else {
				// Once saved, further saves only show this toast.
				CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
			}
			break;
		case R.id.llCardLogoOneMain:
			// VISIBLE turns GONE with top_bottom; any other state turns VISIBLE with bottom_top.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				anim = AnimationUtils.loadAnimation(this, R.anim.top_bottom);
				findViewById(R.id.llIncludeBottom).setAnimation(anim);
			} else {
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				anim = AnimationUtils.loadAnimation(this, R.anim.bottom_top);
				findViewById(R.id.llIncludeBottom).setAnimation(anim);
			}
			break;

		default:
			break;
		}

	}
}
