/*
 * Displays the activity_card_seven card, whose seven text views take the user's stored details and
 * a typeface loaded from assets. A tap on the card toggles the llIncludeBottom panel. The save and
 * share buttons send cardView to CommonUtils.takeScreenShot, show a progress dialog, wait three
 * seconds on a worker thread, and then close the dialog with a toast on the UI thread. Shared
 * volatile state, isCardSaved and path, lets later taps skip a new capture. Save then only shows a
 * toast, and share passes the stored path to shareImage, falling back to a fresh capture when that
 * path is empty.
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

public class ActivityCardSeven extends BaseActivity implements View.OnClickListener {

	private ImageButton ivShare;
	
	/**
	 * Shared with the worker threads started in onClick; volatile so the UI thread reads the value
	 * they write.
	 */
	private volatile boolean isCardSaved = false;
    private LinearLayout cardView;
	
	private TextView tvName,tvTitle,tvSubTitle,tvEmail,tvWebSite,tvAddress,tvNumber;
	private Typeface custom_font;
	/**
	 * An empty value means no capture has finished yet; the share case checks it with
	 * TextUtils.isEmpty.
	 */
	private volatile String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_seven);
		
		tvName=(TextView) findViewById(R.id.tvCardSevenName);
		tvTitle=(TextView) findViewById(R.id.tvCardSevenTitle);
		tvSubTitle=(TextView) findViewById(R.id.tvCardSevenSubTitle);
		tvEmail=(TextView) findViewById(R.id.tvCardSevenEmail);
		tvWebSite=(TextView) findViewById(R.id.tvCardSevenWebsite);
		tvAddress=(TextView) findViewById(R.id.tvCardSevenAddress);
		tvNumber=(TextView) findViewById(R.id.tvCardSevenNumber);

		cardView = (LinearLayout) findViewById(R.id.llCardSevenMain);
		cardView.setOnClickListener(this);
		// Set to GONE here so the onClick(cardView) below flips it to VISIBLE with the bottom_top
		// animation on first display.
		findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
		onClick(cardView);
		// Only the share case needs ivShare, so the earlier onClick(cardView) does not depend on
		// it.
		ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
		findViewById(R.id.imgBtnSave).setOnClickListener(this);
		ivShare.setOnClickListener(this);

		// getFont() names an asset file, and the same Typeface goes to every text view.
		custom_font = Typeface.createFromAsset(getAssets(),preferenceHelper.getFont());
		tvName.setTypeface(custom_font);
		tvTitle.setTypeface(custom_font);
		tvSubTitle.setTypeface(custom_font);
		tvEmail.setTypeface(custom_font);
		tvWebSite.setTypeface(custom_font);
		tvAddress.setTypeface(custom_font);
		tvNumber.setTypeface(custom_font);

		tvName.setText(preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName());
		tvTitle.setText(preferenceHelper.getTitle());
		// The subtitle view is filled from getPost().
		tvSubTitle.setText(preferenceHelper.getPost());
		tvEmail.setText(preferenceHelper.getEmail());
		tvWebSite.setText(preferenceHelper.getWebSite());
		tvAddress.setText(preferenceHelper.getAddress());
		tvNumber.setText(preferenceHelper.getNumber());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgBtnSave:
			if (!isCardSaved) {
                // Capture happens before the dialog appears; the thread below adds only the delay
                // and the report.
                CommonUtils.takeScreenShot(cardView,getApplicationContext());
                CommonUtils.showSimpleProgressDialog(ActivityCardSeven.this, getResources()
                        .getString(R.string.creating_card), getResources()
                        .getString(R.string.please_wait), false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An interrupt ends the wait early and is printed, and the success
                            // path still runs.
                            Thread.sleep(3000);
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
                        // Written on the worker, after the UI runnable is queued.
                        isCardSaved = true;
                        path = preferenceHelper.getCardPath();
                    }
                }).start();
			}else{
				CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardSeven.this);
			}
			break;
		case R.id.imgBtnShare:
			// Unlike save, share records the flag and path inside the UI runnable and then shares
			// at once.
			if (!isCardSaved) {
                CommonUtils.takeScreenShot(cardView,getApplicationContext());
                CommonUtils.showSimpleProgressDialog(ActivityCardSeven.this, getResources()
                        .getString(R.string.creating_card), getResources()
                        .getString(R.string.please_wait), false);
                new Thread(new Runnable() {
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
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                                isCardSaved = true;
                                path = preferenceHelper.getCardPath();
                                shareImage(preferenceHelper.getCardPath());
                            }
                        });
                    }
                }).start();
			}else{
				// E.g. a saved card whose path is empty resets isCardSaved and calls
				// onClick(ivShare) again, which now captures and shares; the re-entry goes only
				// one level deep because the flag is false.
				if (!TextUtils.isEmpty(path)) {
				shareImage(path);
				}else {
					isCardSaved=false;
					onClick(ivShare);
				}
			}
			break;
        case R.id.llCardSevenMain:
            // Anything not VISIBLE (GONE or INVISIBLE) is shown with bottom_top, and VISIBLE is
            // hidden with top_bottom.
            if (findViewById(R.id.llIncludeBottom).getVisibility() == View.VISIBLE) {
                findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
                findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_bottom));

            } else {
                findViewById(R.id.llIncludeBottom).setVisibility(View.VISIBLE);
                findViewById(R.id.llIncludeBottom).setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_top));

            }
            break;
        default:
			break;
		}
	}

}
