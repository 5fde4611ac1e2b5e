/*
 * Adds three buttons to the card type choice it inherits: the simple profile list, the logo
 * profile list and the settings screen. Clicks on any other view fall through to the parent's
 * onClick.
 */
package com.telrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrirex.R;

/**
 * The start screen: the card type choice of ActivitySelectCardType, plus the two profile lists and
 * the settings.
 */
public class ActivityHome extends ActivitySelectCardType {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.btnSimpleProfiles).setOnClickListener(this);
		findViewById(R.id.btnLogoProfiles).setOnClickListener(this);
		findViewById(R.id.btnSettings).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSimpleProfiles:
			// sbValue is set before the list starts: 1 for the simple profiles, 0 for the logo
			// profiles.
			sbValue = 1;
			startActivity(new Intent(this, ActivityProfileSimpleCards.class));
			break;
		case R.id.btnLogoProfiles:
			sbValue = 0;
			startActivity(new Intent(this, ActivityProfileLogoCards.class));
			break;
		case R.id.btnSettings:
			startActivity(new Intent(this, ActivitySettings.class));
			break;
		// Any other view, such as a card type choice, is handled as in ActivitySelectCardType.
		default:
			super.onClick(v);
		}
	}
}
