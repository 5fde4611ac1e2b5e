/*
 * Offers a list of 42 simple-card designs built from drawable and mipmap resource ids. Tapping a
 * row stores its one-based card type in preferenceHelper and opens ActivitySelectFont, which uses
 * that type to pick the card editor. A banner ad is loaded, paused and resumed with the activity
 * only when isPro() is false.
 */
package com.telrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrirex.R;
import com.telrirex.adapter.SelectCardAdapter;

import java.util.ArrayList;

public class ActivitySelectCard extends BaseActivity implements AdapterView.OnItemClickListener{

	private ListView lvSelectCard;
	/**
	 * The row order in this list defines the card type number saved on click, so inserting or
	 * reordering entries changes which editor each row opens.
	 */
	private ArrayList<Integer> cardIds;
	/**
	 * Null whenever isPro() is true, because only the non-pro branch assigns it.
	 */
	private AdView adView=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_card);
		
		findViewById(R.id.ibActionBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.tvABTitle)).setText(getString(R.string.simple_cards));
		
		if(!isPro()){
			adView = (AdView) findViewById(R.id.adViewSelectCard);
			adView.setVisibility(View.VISIBLE);
		adView.loadAd(new AdRequest.Builder().build());
		}
		
		lvSelectCard=(ListView)findViewById(R.id.lvSelectCard);
		cardIds=new ArrayList<>();
		cardIds.add(R.drawable.fullcard1);
		cardIds.add(R.drawable.fullcard2);
		cardIds.add(R.drawable.fullcard3);
		cardIds.add(R.drawable.fullcard4);
		cardIds.add(R.drawable.fullcard5);
		cardIds.add(R.drawable.fullcard6);
		cardIds.add(R.drawable.fullcard7);
		cardIds.add(R.drawable.fullcard8);
		cardIds.add(R.mipmap.card9);
		cardIds.add(R.mipmap.card10);
		cardIds.add(R.mipmap.card11);
		cardIds.add(R.mipmap.card12);
		cardIds.add(R.mipmap.card13);
		cardIds.add(R.mipmap.card14);
		cardIds.add(R.mipmap.card15);
		cardIds.add(R.mipmap.card16);
		cardIds.add(R.mipmap.card17);
		cardIds.add(R.mipmap.card18);
		cardIds.add(R.mipmap.card19);
		cardIds.add(R.mipmap.card20);
		cardIds.add(R.mipmap.card21);
		cardIds.add(R.mipmap.card22);
		cardIds.add(R.mipmap.card23);
		cardIds.add(R.mipmap.card24);
		cardIds.add(R.mipmap.card25);
		cardIds.add(R.mipmap.card26);
		cardIds.add(R.mipmap.card27);
		cardIds.add(R.mipmap.card28);
		cardIds.add(R.mipmap.card29);
		cardIds.add(R.mipmap.card30);
		cardIds.add(R.mipmap.card31);
		cardIds.add(R.mipmap.card32);
		cardIds.add(R.mipmap.card33);
		cardIds.add(R.mipmap.card34);
		cardIds.add(R.mipmap.card35);
		cardIds.add(R.mipmap.card36);
		cardIds.add(R.mipmap.card37);
		cardIds.add(R.mipmap.card38);
		cardIds.add(R.mipmap.card39);
		cardIds.add(R.mipmap.card40);
		cardIds.add(R.mipmap.card43);
		cardIds.add(R.mipmap.card42);
		
		// The adapter receives the ids in list order. The 42 entries here line up with card types
		// 1 to 42, which ActivitySelectFont handles.
		SelectCardAdapter adapter=new SelectCardAdapter(this,cardIds);
		lvSelectCard.setAdapter(adapter);
		
		lvSelectCard.setOnItemClickListener(this);
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are zero-based and card types one-based: the first row stores 1, and the last
		// row (position 41) stores 42.
		preferenceHelper.putCardType(position+1);
		Intent intent=new Intent(this,ActivitySelectFont.class);
		startActivity(intent);
	}
	
	/**
	 * Pause and resume forward to the banner only when it exists, and onDestroy releases it before
	 * super runs.
	 */
	@Override
	public void onPause() {
		if(adView!=null)
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(adView!=null)
		adView.resume();
	}
}
