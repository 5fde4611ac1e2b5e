/*
 * Displays a business card with a logo image and profile text in the preferred font, and lets the
 * user save or share a screenshot of the card. onCreate loads the logo, binds six text views,
 * fills them from preferenceHelper and calls onClick once to open the bottom bar. onClick toggles
 * that bar on card taps. For the save and share buttons it runs a capture, a three-second
 * worker-thread wait and a UI-thread toast. isCardSaved and path, both volatile, are shared by
 * those threads and decide what the next tap does.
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
import com.telrirex.utills.PreferenceHelper;

public class ActivityCardLogo7 extends BaseActivity implements View.OnClickListener{
	private Typeface custom_font;
	TextView tvCardLogoSevenCompany,tvCardLogoSevenName,tvCardLogoSevenPost,tvCardLogoSevenPhone,tvCardLogoSevenEmail,tvCardLogoSevenAddress;
	
	private ImageButton ivShare;
	private LinearLayout cardView;
	private volatile boolean isCardSaved = false;
	private volatile String path="";
	/**
	 * Holds the logo loaded from ActivityGetDetailsLogo.imageVideoPath; a null path leaves it with
	 * its layout content.
	 */
	private ImageView view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_logo7);
		
		view=(ImageView) findViewById(R.id.ivCardLogoSevenLogo);
		String fileName = ActivityGetDetailsLogo.imageVideoPath;
		if(fileName == null){
		}else{
			aQuery.id(view).image(fileName, imageOptions);

		}	
		
	
		tvCardLogoSevenCompany=(TextView) findViewById(R.id.tvCardLogoSevenCompany);
		tvCardLogoSevenName=(TextView) findViewById(R.id.tvCardLogoSevenName);
		tvCardLogoSevenPost=(TextView) findViewById(R.id.tvCardLogoSevenPost);
		tvCardLogoSevenPhone=(TextView) findViewById(R.id.tvCardLogoSevenPhone);
		tvCardLogoSevenEmail=(TextView) findViewById(R.id.tvCardLogoSevenEmail);
		tvCardLogoSevenAddress=(TextView) findViewById(R.id.tvCardLogoSevenAddress);
		
		

		cardView = (LinearLayout) findViewById(R.id.llCardLogoSevenMain);
		cardView.setOnClickListener(this);
		// Setting the bar GONE and then calling onClick(cardView) lands in the toggle's else
		// branch, opening the bar with the bottom_top animation.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);


		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);

		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		// Replaces the inherited preferenceHelper with one built on this activity before the font
		// and profile reads below. The earlier onClick(cardView) call does not use it.
		preferenceHelper=new PreferenceHelper(this);
		custom_font= Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());
		tvCardLogoSevenCompany.setTypeface(custom_font);
		tvCardLogoSevenName.setTypeface(custom_font);
		tvCardLogoSevenPost.setTypeface(custom_font);
		tvCardLogoSevenPhone.setTypeface(custom_font);
		tvCardLogoSevenEmail.setTypeface(custom_font);
		tvCardLogoSevenAddress.setTypeface(custom_font);
		
		tvCardLogoSevenName.setText(preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName());
		tvCardLogoSevenEmail.setText(preferenceHelper.getEmail());
		tvCardLogoSevenAddress.setText(preferenceHelper.getAddress());
		tvCardLogoSevenCompany.setText(preferenceHelper.getTitle());
		tvCardLogoSevenPost.setText(preferenceHelper.getPost());
		tvCardLogoSevenPhone.setText(preferenceHelper.getNumber());
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.llCardLogoSevenMain:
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

						// Written from the worker thread after the toast is posted; once true,
						// later save taps only show already_saved.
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
							// Interrupting the sleep only prints the trace; the toast, flag and
							// share still follow.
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
								// Share marks the card saved and records the path on the UI
								// thread, then shares the path read again from preferences.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());
							}
						});
					}
				});
				t.start();
			} else {
				// Reuses the stored path when present. Otherwise it clears the flag and re-enters
				// onClick for the share button so it captures once more, going one level deep.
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
