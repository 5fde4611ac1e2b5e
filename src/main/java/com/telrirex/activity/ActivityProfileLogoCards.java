/*
 * Lists the saved logo-card profiles read through SQLiteDatabaseHelper and offers an add button
 * that resets the stored profile fields in preferenceHelper before opening ActivityGetDetailsLogo
 * for a new one. onCreate wires the views, shows a banner ad only when isPro() is false, then
 * fills the list once through getDataFromLocalDB, which switches between the list and the
 * tvAddProfile placeholder.
 */
package com.telrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrirex.R;
import com.telrirex.adapter.ProfileListLogoCardsAdapter;
import com.telrirex.utills.SQLiteDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityProfileLogoCards extends BaseActivity {

	private TextView tvAddProfile;
	/**
	 * Static, so every instance shares this field, and each onCreate reassigns it to the list view
	 * of the newest layout.
	 */
	public static ListView lvProfileLogoCards;
	private AdView adView;

	/**
	 * System back does not return along the normal back stack: NEW_TASK together with CLEAR_TASK
	 * ends every activity in the task and starts ActivityHome as its only screen. The toolbar
	 * arrow, by contrast, only finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, ActivityHome.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_logo_cards);

		findViewById(R.id.ibActionBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		((TextView) findViewById(R.id.tvABTitle)).setText(getString(R.string.profile));
		

		tvAddProfile = (TextView) findViewById(R.id.tvAddProfile);

		ImageButton ibAdd = (ImageButton) findViewById(R.id.imageButton);
		ibAdd.setImageDrawable(getResources().getDrawable(
				R.drawable.add_icon));

		ibAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id and logo are set to empty strings and clearData runs before the detail
				// screen starts, so that screen does not receive the previously selected profile's
				// values from these preferences.
				preferenceHelper.putId("");
				preferenceHelper.putLogo("");
				preferenceHelper.clearData();
				Intent intent = new Intent(ActivityProfileLogoCards.this,
						ActivityGetDetailsLogo.class);
				startActivity(intent);
			}
		});

		lvProfileLogoCards = (ListView) findViewById(R.id.lvProfileLogoCards);
		
		if(!isPro()){
			adView = (AdView) findViewById(R.id.adViewLogoProfile);
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(new AdRequest.Builder().build());
			
		}
		
		getDataFromLocalDB();
		

	}

	/**
	 * To get data from local Data base
	 * 
	 * @return the stored profiles, or null when there are none
	 */
	private ArrayList<HashMap<String, String>> getDataFromLocalDB() {
		ArrayList<HashMap<String, String>> arrayList = new SQLiteDatabaseHelper(
				this).getLogoCardsProfileFromDatabase();
		// A null result and an empty list are handled alike: both show the placeholder, hide the
		// list and return null. Only a non-empty list gets an adapter.
		if (arrayList != null) {
			if (arrayList.size() > 0) {
				ProfileListLogoCardsAdapter listLogoCardsAdapter = new ProfileListLogoCardsAdapter(
						this, arrayList);
				lvProfileLogoCards.setAdapter(listLogoCardsAdapter);
				tvAddProfile.setVisibility(View.GONE);
				lvProfileLogoCards.setVisibility(View.VISIBLE);
			} else {
				tvAddProfile.setVisibility(View.VISIBLE);
				lvProfileLogoCards.setVisibility(View.GONE);
				return null;
			}
		} else {
			tvAddProfile.setVisibility(View.VISIBLE);
			lvProfileLogoCards.setVisibility(View.GONE);
			return null;
		}
		return arrayList;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if(adView!=null)
			adView.resume();
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
