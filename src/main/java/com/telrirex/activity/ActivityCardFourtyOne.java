/*
 * Renders a business card with the user's name, post, email, website and phone from
 * preferenceHelper, in the font whose asset path is stored there. One click handler serves the
 * card, which shows or hides the bottom bar, and the save and share buttons, which capture
 * cardView. Each capture shows a progress dialog and sleeps three seconds on a worker thread
 * before the card path is read from preferenceHelper. The isCardSaved flag and the path field
 * carry state between clicks, so save runs once and share reuses the earlier capture.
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

public class ActivityCardFourtyOne extends BaseActivity implements OnClickListener{

	private TextView tvCardFourtyName, tvCardFourtyEmail, tvCardFourtyPhone, tvCardFourtyWeb, tvCardFourtyPost;
	private LinearLayout cardView;
	private ImageButton ivShare;
	private Typeface custom_font;
	/**
	 * Volatile because the save branch sets it on the worker thread and the UI thread reads it on
	 * each click.
	 */
	private volatile boolean isCardSaved = false;
	/**
	 * Stays empty until a capture's wait ends; an empty path with the flag set makes share start a
	 * new capture.
	 */
	private volatile String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_fourty_one);
		
		// initializing all UI content
		tvCardFourtyName = (TextView) findViewById(R.id.tvCardFourtyName);
		tvCardFourtyPost = (TextView) findViewById(R.id.tvCardFourtyPost);
		tvCardFourtyEmail = (TextView) findViewById(R.id.tvCardFourtyEmail);
		tvCardFourtyPhone = (TextView) findViewById(R.id.tvCardFourtyPhone);
		tvCardFourtyWeb = (TextView) findViewById(R.id.tvCardFourtyWeb);
		cardView = (LinearLayout) findViewById(R.id.llCardFourtyOneMain);
		cardView.setOnClickListener(this);
		// Hidden first so the card click just after toggles it to VISIBLE and plays the bottom_top
		// slide.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		// ivShare is still null at this point; the card case does not use it.
		onClick(cardView);
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);
		
		// A missing asset makes createFromAsset throw; the same Typeface is applied to every text
		// view below.
		custom_font = Typeface.createFromAsset(getAssets(),preferenceHelper.getFont());
		
		tvCardFourtyName.setTypeface(custom_font);
		tvCardFourtyPost.setTypeface(custom_font);
		tvCardFourtyPhone.setTypeface(custom_font);
		tvCardFourtyWeb.setTypeface(custom_font);
		tvCardFourtyEmail.setTypeface(custom_font);
		
		// Full name is first name, one space, last name.
		tvCardFourtyName.setText(preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName());
		tvCardFourtyPost.setText(preferenceHelper.getPost());
		tvCardFourtyEmail.setText(preferenceHelper.getEmail());
		tvCardFourtyWeb.setText(preferenceHelper.getWebSite());
		tvCardFourtyPhone.setText(preferenceHelper.getNumber());
		
	}

	/**
	 * Implementation of click event
	 */
	@Override
	public void onClick(View v) {
		Animation anim;
		switch (v.getId()) {
		case R.id.imgBtnShare:
			// No finished capture yet: take one, wait, then share the stored path from the UI
			// thread.
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardFourtyOne.this, getResources()
								.getString(R.string.creating_card), getResources()
								.getString(R.string.please_wait), false);
				Thread th_wait = new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// Three-second wait before the path is read; an interrupt is printed
							// and the code carries on.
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
								// Path comes from preferenceHelper; takeScreenShot's return value
								// is not used.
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
			// Saving captures and waits like share but never shares.
			if (!isCardSaved) {
				CommonUtils.takeScreenShot(cardView, getApplicationContext());
				CommonUtils.showSimpleProgressDialog(
						ActivityCardFourtyOne.this, getResources()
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
						// Set on the worker thread, not inside the UI runnable, so these values
						// can change before the dialog closes.
						isCardSaved = true;
						path = preferenceHelper.getCardPath();
					}
				});
				th_wait.start();
				
			} else {
				// Repeated saves after a capture only show this toast.
				CommonUtils.showToast(getResources().getString(R.string.already_saved), this);
			}
			break;
		case R.id.llCardFourtyOneMain:
			// Flips the bottom bar: VISIBLE goes GONE with top_bottom, anything else goes VISIBLE
			// with bottom_top.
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
