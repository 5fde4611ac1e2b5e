/*
 * Lets the user choose between simple and logo cards. Each button records its flow in the static
 * sbValue (1 for simple, 0 for logo) before starting ActivitySelectCard or ActivitySelectLogoCard.
 */
package com.telrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telrirex.R;

public class ActivitySelectCardType extends BaseActivity implements View.OnClickListener {

	Button btnCardSimple, btnCardLogo;

	/**
	 * Static, so the last choice persists across instances until another button tap overwrites it.
	 */
	static int sbValue;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCardSimple:
			Intent intentSimple = new Intent(getApplicationContext(), ActivitySelectCard.class);
			sbValue = 1;
			startActivity(intentSimple);
			break;
		case R.id.btnCardLogo:
			Intent intentLogo = new Intent(getApplicationContext(), ActivitySelectLogoCard.class);
			sbValue = 0;
			startActivity(intentLogo);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_card_type);
		btnCardSimple = (Button) findViewById(R.id.btnCardSimple);
		btnCardLogo = (Button) findViewById(R.id.btnCardLogo);
		btnCardSimple.setOnClickListener(this);
		btnCardLogo.setOnClickListener(this);
	}
}
