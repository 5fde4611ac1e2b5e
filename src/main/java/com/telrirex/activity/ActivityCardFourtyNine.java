/*
 * Shows a business card whose name, post, phone, email and website come from preferenceHelper, all
 * drawn in the font whose asset path preferenceHelper stores. Tapping the card shows or hides the
 * bottom bar that holds the save and share buttons. onCreate hides that bar and then calls onClick
 * on the card, so the bar starts visible with its slide-in animation. Save and share both capture
 * cardView, show a progress dialog and wait three seconds on a worker thread before reading the
 * card path from preferenceHelper. isCardSaved and path are shared between the UI thread and that
 * worker thread; a second save is refused and a later share reuses the stored path.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrirex.R;
import com.telrirex.utills.CommonUtils;

public class ActivityCardFourtyNine extends BaseActivity implements OnClickListener{

	private TextView tvCardFourtyNineName, tvCardFourtyNinePost, tvCardFourtyNinePhone, tvCardFourtyNineEmail, tvCardFourtyNineWeb;
	private LinearLayout cardView;
	private ImageButton ivShare;
	private Typeface custom_font;
	/**
	 * Set once a capture has finished its wait; volatile because the save branch writes it from
	 * the worker thread while clicks read it on the UI thread.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Card image path read from preferenceHelper after a capture; while it is empty, share falls
	 * back to a fresh capture.
	 */
	private volatile String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_fourty_nine);
		
		// initializing all UI content
		tvCardFourtyNineName = (TextView) findViewById(R.id.tvCardFourtyNineName);
		tvCardFourtyNinePost = (TextView) findViewById(R.id.tvCardFourtyNinePost);
		tvCardFourtyNinePhone = (TextView) findViewById(R.id.tvCardFourtyNinePhone);
		tvCardFourtyNineEmail = (TextView) findViewById(R.id.tvCardFourtyNineEmail);
		tvCardFourtyNineWeb = (TextView) findViewById(R.id.tvCardFourtyNineWeb);
		cardView = (LinearLayout) findViewById(R.id.llCardFourtyNineMain);
		cardView.setOnClickListener(this);
		// Starting from GONE matters: the card click below flips visibility, so the bar ends up
		// VISIBLE with the bottom_top animation.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		// Runs before ivShare is assigned, which works only because the card branch never touches
		// ivShare.
		onClick(cardView);
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		
		// createFromAsset throws if getFont() names no existing asset; the one Typeface is reused
		// by all five text views.
		custom_font = Typeface.createFromAsset(getAssets(),preferenceHelper.getFont());
		
		tvCardFourtyNineName.setTypeface(custom_font);
		tvCardFourtyNinePost.setTypeface(custom_font);
		tvCardFourtyNinePhone.setTypeface(custom_font);
		tvCardFourtyNineEmail.setTypeface(custom_font);
		tvCardFourtyNineWeb.setTypeface(custom_font);
		
		// First and last name are joined by one space, so an empty last name leaves a trailing
		// space.
		tvCardFourtyNineName.setText(preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName());
		tvCardFourtyNinePost.setText(preferenceHelper.getPost());
		tvCardFourtyNineEmail.setText(preferenceHelper.getEmail());
		tvCardFourtyNineWeb.setText(preferenceHelper.getWebSite());
		tvCardFourtyNinePhone.setText(preferenceHelper.getNumber());
		
	}

	/**
	 * Implementation of click event
	 */
	@Override
	public void onClick(View v) {
		Animation anim;
		switch (v.getId()) {
		case R.id.imgBtnShare:
			// First share: capture, wait, then share; the flag and path are set on the UI thread
			// just before shareImage runs.
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardFourtyNine.this, getResources()
								.getString(R.string.creating_card), getResources()
								.getString(R.string.please_wait), false);
				Thread th_wait = new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// Fixed three-second pause before the path is read; an interrupt only
							// shortens it and the rest still runs.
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
								// The path is read from preferenceHelper; the result of
								// takeScreenShot is not used here.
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
			// Same capture and wait as share, but nothing is shared afterwards.
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardFourtyNine.this, getResources()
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
						// Unlike share, the flag and path are set here on the worker thread after
						// posting the UI work, so they can change before the dialog is removed.
						isCardSaved = true;
						path = preferenceHelper.getCardPath();
					}
				});
				th_wait.start();
				
			} else {
				// While isCardSaved is true a save only shows this toast; no new capture is taken.
				CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
			}
			break;
		case R.id.llCardFourtyNineMain:
			// Visible becomes GONE with top_bottom; any other state, INVISIBLE included, becomes
			// VISIBLE with bottom_top.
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
