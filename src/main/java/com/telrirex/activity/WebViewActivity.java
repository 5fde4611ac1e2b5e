/*
 * Opens a screen whose title bar reads the about string and whose web view loads about.html from
 * the app's assets; the back button closes it.
 */
package com.telrirex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrirex.R;

/**
 * Shows the app's about page from assets.
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		// The title bar's back button only finishes this screen and returns to the one below.
		findViewById(R.id.ibActionBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.tvABTitle)).setText(getString(R.string.about));
		((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/about.html");
	}
}
