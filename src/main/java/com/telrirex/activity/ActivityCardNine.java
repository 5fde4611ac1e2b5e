/*
 * Displays a text-only card with name, company, subtitle, post, phone, email, website and address
 * from preferenceHelper, and saves or shares a screenshot of it. onCreate binds the eight text
 * views, sets one asset font on all of them, fills them and shows the bottom action panel. onClick
 * routes card taps to the panel toggle and the Save and Share buttons to a shared capture flow:
 * screenshot cardView, show a progress dialog, sleep three seconds on a worker thread, then store
 * the card path. isCardSaved and path connect those threads and later clicks.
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

public class ActivityCardNine extends BaseActivity implements View.OnClickListener 
{
	private ImageButton ivShare;
	private LinearLayout cardView;
	/**
	 * Becomes true after a capture finishes waiting. Save then refuses to capture again, and Share
	 * shares path or resets this flag if path is empty.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Card location from preferenceHelper; the empty start value means no capture has finished
	 * yet.
	 */
	private volatile String path = "";
	private Typeface custom_font;

	TextView tvName, tvCompany, tvSubtitle,tvAddress,tvPhone,tvEmail,
			tvWebsite,tvPost;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_nine);

		tvName = (TextView) findViewById(R.id.tvCardNineName);
		tvCompany = (TextView) findViewById(R.id.tvCardNineCompany);
		tvSubtitle = (TextView) findViewById(R.id.tvCardNineCompanySubtitle);
		tvAddress = (TextView) findViewById(R.id.tvCardNineAddress);
		tvPhone = (TextView) findViewById(R.id.tvCardNinePhone);
		tvEmail = (TextView) findViewById(R.id.tvCardNineEmail);
		tvWebsite = (TextView) findViewById(R.id.tvCardNineWebsite);
		tvPost = (TextView) findViewById(R.id.tvCardNinePost);
		

		cardView = (LinearLayout) findViewById(R.id.llCardNineMain);
		if (cardView.equals(null))
		{
			return;
		}
		else 
		{
			cardView.setOnClickListener(this);
			// Starting GONE lets the following toggle make the panel VISIBLE with its slide-in
			// animation.
			findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);

			// slide the bottom panel in
			onClick(cardView);

			ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
			findViewById(R.id.imgBtnSave).setOnClickListener(this);
			ivShare.setOnClickListener(this);
			
			// getFont names an asset file; createFromAsset throws when that file is absent.
			custom_font = Typeface.createFromAsset(getAssets(), preferenceHelper.getFont());

			tvName.setTypeface(custom_font);
			tvCompany.setTypeface(custom_font);
			tvSubtitle.setTypeface(custom_font);
			tvAddress.setTypeface(custom_font);
			tvPhone.setTypeface(custom_font);
			tvEmail.setTypeface(custom_font);
			tvWebsite.setTypeface(custom_font);
			tvPost.setTypeface(custom_font);

			// Full name is first name, a space and last name; with both empty, the view shows one
			// space.
			tvName.setText(preferenceHelper.getFirstName() + " " + preferenceHelper.getLastName());
			tvEmail.setText(preferenceHelper.getEmail());
			tvCompany.setText(preferenceHelper.getTitle());
			tvPost.setText(preferenceHelper.getPost());
			tvPhone.setText(preferenceHelper.getNumber());
			tvSubtitle.setText(preferenceHelper.getSubTitle());
			tvWebsite.setText(preferenceHelper.getWebSite());
			tvAddress.setText(preferenceHelper.getAddress());

		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
		case R.id.llCardNineMain:
			// The panel's visibility decides the direction: VISIBLE slides out to GONE, and
			// anything else slides in to VISIBLE.
			if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) 
			{
				findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
				findViewById(R.id.llIncludeBottom).setAnimation( AnimationUtils.loadAnimation(ActivityCardNine.this,
								R.anim.top_bottom));
			} 
			else 
			{
				findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
				findViewById(R.id.llIncludeBottom).setAnimation( AnimationUtils.loadAnimation(ActivityCardNine.this,
								R.anim.bottom_top));
			}
			break;

		case R.id.imgBtnSave:
			// The guard keeps a second Save from capturing; once saved, Save only shows an
			// already_saved toast.
			if (!isCardSaved)
			{
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(this,
						getResources().getString(R.string.creating_card),
						getResources().getString(R.string.please_wait), false);
				new Thread(new Runnable() {
					public void run() 
					{
						try 
						{
							// A fixed 3000 ms delay holds the dialog. Interruption prints the
							// trace and continues at once.
							Thread.sleep(3000);
						} 
						catch (InterruptedException e) 
						{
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
						// Set from the worker thread after the toast runnable is posted, not
						// inside it, unlike the Share branch.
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
								// In the Share flow these three steps run together on the UI
								// thread once the wait ends.
								isCardSaved = true;
								path = preferenceHelper.getCardPath();
								shareImage(preferenceHelper.getCardPath());

							}
						});
					}
				}).start();
			} else {
				// Shares the remembered path if it is non-empty. Otherwise the flag drops to false
				// and onClick(ivShare) re-enters the unsaved branch for a single new capture and
				// share.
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
