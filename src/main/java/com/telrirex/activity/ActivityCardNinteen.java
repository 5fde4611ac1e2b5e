/*
 * Shows a business card laid out by activity_card_ninteen, filling eight text views from
 * preferenceHelper and drawing them in a typeface loaded from the app's assets. Tapping the card
 * shows or hides the llIncludeBottom panel. The save and share buttons pass the card view to
 * CommonUtils.takeScreenShot and show a progress dialog. After a three-second wait on a worker
 * thread, the dialog is dismissed on the UI thread. The isCardSaved flag and path, both shared
 * between the UI thread and that worker, decide whether a later save only shows a toast and
 * whether a later share reuses the stored path.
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

public class ActivityCardNinteen extends BaseActivity implements View.OnClickListener {

	private ImageButton ivShare;
	
	/**
	 * Set to true only after the three-second wait finishes. It is volatile because the save case
	 * writes it from the worker thread while onClick reads it on the UI thread.
	 */
	private volatile boolean isCardSaved = false;
    private LinearLayout cardView;
    private Typeface custom_font;
    
    TextView tvCardNineteenName,tvCardNineteenCompany,tvCardNineteenAddress,tvCardNineteenEmail,tvCardNineteenPhone,tvCardNineteenPost,tvCardNineteenWebAddress,tvCardNineteenSubtitle;
    
    /**
     * Stays empty until a capture finishes, then holds preferenceHelper.getCardPath(). The share
     * case reuses it instead of capturing again.
     */
    private volatile String path = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_ninteen);
        
        tvCardNineteenCompany=(TextView)findViewById(R.id.tvCardNineteenCompany);
        tvCardNineteenSubtitle=(TextView)findViewById(R.id.tvCardNineteenSubtitle);
        tvCardNineteenName=(TextView)findViewById(R.id.tvCardNineteenName);
        tvCardNineteenPost=(TextView)findViewById(R.id.tvCardNineteenPost);
       
        tvCardNineteenPhone=(TextView)findViewById(R.id.tvCardNineteenPhone);
        tvCardNineteenEmail=(TextView)findViewById(R.id.tvCardNineteenEmail);
        tvCardNineteenWebAddress=(TextView)findViewById(R.id.tvCardNineteenWebAddress);
        tvCardNineteenAddress=(TextView)findViewById(R.id.tvCardNineteenAddress);

        cardView = (LinearLayout) findViewById(R.id.llCardNinteenMain);
        if (!cardView.equals(null)) {

            cardView.setOnClickListener(this);
            // The panel is hidden here so that the onClick(cardView) call below toggles it: seeing
            // GONE, the card case makes it VISIBLE with the bottom_top animation, so the screen
            // opens with the panel shown.
            findViewById(R.id.llIncludeBottom).setVisibility(View.GONE);
            onClick(cardView);
            // Only the share case reads ivShare, so assigning it after the onClick call above
            // leaves that call unaffected.
            ivShare = (ImageButton) findViewById(R.id.imgBtnShare);
            findViewById(R.id.imgBtnSave).setOnClickListener(this);
            ivShare.setOnClickListener(this);

            // getFont() is used as an asset path, and the one Typeface it yields is shared by all
            // eight views.
            custom_font = Typeface.createFromAsset(getAssets(),preferenceHelper.getFont());
            tvCardNineteenCompany.setTypeface(custom_font);
            tvCardNineteenSubtitle.setTypeface(custom_font);
            tvCardNineteenName.setTypeface(custom_font);
            tvCardNineteenPost.setTypeface(custom_font);
            tvCardNineteenPhone.setTypeface(custom_font);
            tvCardNineteenEmail.setTypeface(custom_font);
            tvCardNineteenWebAddress.setTypeface(custom_font);
            tvCardNineteenAddress.setTypeface(custom_font);


            // Joins first and last name with one space, e.g. "Ann" and "Lee" give "Ann Lee".
            tvCardNineteenName.setText(preferenceHelper.getFirstName()+" "+preferenceHelper.getLastName());
            tvCardNineteenEmail.setText(preferenceHelper.getEmail());
            tvCardNineteenWebAddress.setText(preferenceHelper.getWebSite());
            tvCardNineteenPhone.setText(preferenceHelper.getNumber());
            // The company view is filled from getTitle().
            tvCardNineteenCompany.setText(preferenceHelper.getTitle());
            tvCardNineteenSubtitle.setText(preferenceHelper.getSubTitle());
            tvCardNineteenPost.setText(preferenceHelper.getPost());
            tvCardNineteenAddress.setText(preferenceHelper.getAddress());
        }


    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgBtnSave:
			if (!isCardSaved) {
                // The capture starts on the UI thread before the dialog appears; the worker below
                // only waits, then reports.
                CommonUtils.takeScreenShot(cardView, getApplicationContext());
                CommonUtils.showSimpleProgressDialog(ActivityCardNinteen.this, getResources()
                        .getString(R.string.creating_card), getResources()
                        .getString(R.string.please_wait), false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Fixed three-second pause. An interrupt is only printed, so the
                            // dialog is still dismissed and the flag still set.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The dialog and Toast must be touched on the UI thread, so the result is
                        // posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.removeSimpleProgressDialog();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                            }
                        });
                        // Written on the worker right after the runnable is posted, so the flag
                        // may change before the toast appears; until this line runs, both save and
                        // share still see false.
                        isCardSaved = true;
                        path = preferenceHelper.getCardPath();
                    }
                }).start();
			}else{
				// Reached once a capture has finished; nothing is captured again.
				CommonUtils.showToast(getResources().getString(R.string.already_saved), ActivityCardNinteen.this);
			}
			break;
		case R.id.imgBtnShare:
			// Share repeats the capture sequence but sets the flag and path inside the UI-thread
			// runnable, then shares right after.
			if (!isCardSaved) {
                CommonUtils.takeScreenShot(cardView, getApplicationContext());
                CommonUtils.showSimpleProgressDialog(ActivityCardNinteen.this, getResources()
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
                                // Reads getCardPath() again rather than the path field; both come
                                // from the same getter just read.
                                shareImage(preferenceHelper.getCardPath());
                            }
                        });
                    }
                }).start();
			}else{
				// A saved card with an empty path clears the flag and re-enters onClick(ivShare),
				// which now takes the capture branch above; with the flag false, the re-entry goes
				// only one level deep.
				if (!TextUtils.isEmpty(path)) {
					shareImage(path);
				}else {
					isCardSaved=false;
					onClick(ivShare);
				}
			}
			break;
		case R.id.llCardNinteenMain:
            // VISIBLE becomes GONE with top_bottom, and any other state becomes VISIBLE with
            // bottom_top, so INVISIBLE is treated like GONE.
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
