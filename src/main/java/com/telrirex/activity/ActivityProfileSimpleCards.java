/*
 * Shows the saved simple-card profiles read through SQLiteDatabaseHelper and offers an add button
 * that blanks the stored id and clears preferenceHelper data before opening ActivityGetDetails for
 * a new profile. onCreate builds the screen, shows a banner ad only when isPro() is false, and
 * loads the list once through getDataFromLocalDB, which chooses between the list and the
 * tvAddProfileSimpleCard placeholder.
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
import com.telrirex.adapter.ProfileListSimpleCardsAdapter;
import com.telrirex.utills.SQLiteDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityProfileSimpleCards extends BaseActivity {

	private TextView tvAddProfileSimpleCard;
	/**
	 * Static field shared across instances; each onCreate reassigns it to the current layout's
	 * list.
	 */
	public static ListView lvProfileSimpleCards;
	/**
	 * Stays null for pro users, which is why onResume and onDestroy test it first.
	 */
	private AdView adView=null;
	
	/**
	 * Back replaces the whole task with ActivityHome through NEW_TASK plus CLEAR_TASK. super is
	 * not called, so this activity closes because the task is cleared, not because of the default
	 * back handling.
	 */
	@Override
	public void onBackPressed() {
		Intent intent=new Intent(this,ActivityHome.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_simple_cards);

		findViewById(R.id.ibActionBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		((TextView) findViewById(R.id.tvABTitle)).setText(getString(R.string.profile));
		

		tvAddProfileSimpleCard = (TextView) findViewById(R.id.tvAddProfileSimpleCard);

		ImageButton ibAdd = (ImageButton) findViewById(R.id.imageButton);
		ibAdd.setImageDrawable(getResources().getDrawable(
				R.drawable.add_icon));

		ibAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				preferenceHelper.putId("");
				preferenceHelper.clearData();
				Intent intent = new Intent(ActivityProfileSimpleCards.this,
						ActivityGetDetails.class);
				startActivity(intent);
			}
		});

		lvProfileSimpleCards = (ListView) findViewById(R.id.lvProfileSimpleCards);
		
		if(!isPro()){
			adView = (AdView) findViewById(R.id.adViewSimpleProfile);
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(new AdRequest.Builder().build());
			
		}
		getDataFromLocalDB();
	}
	
	
	/**
	 * Returns the loaded profiles when there is at least one. For a null or empty result it hides
	 * the list, shows the placeholder and returns null. For example, with three stored profiles
	 * the list gets an adapter over all three and the placeholder is hidden.
	 */
	private ArrayList<HashMap<String, String>> getDataFromLocalDB() {
		ArrayList<HashMap<String, String>> simpleCardsProfileList = new SQLiteDatabaseHelper(
				this).getSimpleCardsProfileFromDatabase();
		if (simpleCardsProfileList != null) {
			if (simpleCardsProfileList.size() > 0) {
				ProfileListSimpleCardsAdapter profileSimpleCardsAdapter = new ProfileListSimpleCardsAdapter(
						this, simpleCardsProfileList);
				lvProfileSimpleCards.setAdapter(profileSimpleCardsAdapter);
				lvProfileSimpleCards.setVisibility(View.VISIBLE);
				tvAddProfileSimpleCard.setVisibility(View.GONE);
			} else {
				lvProfileSimpleCards.setVisibility(View.GONE);
				tvAddProfileSimpleCard.setVisibility(View.VISIBLE);
				return null;
			}
		} else {
			lvProfileSimpleCards.setVisibility(View.GONE);
			tvAddProfileSimpleCard.setVisibility(View.VISIBLE);
			return null;
		}
		return simpleCardsProfileList;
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
