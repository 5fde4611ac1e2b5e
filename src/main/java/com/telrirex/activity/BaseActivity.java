package com.telrirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.google.android.gms.ads.InterstitialAd;
import com.telrirex.R;
import com.telrirex.utills.CommonUtils;
import com.telrirex.utills.PreferenceHelper;

import java.io.File;

/**
 * What every screen shares: the preferences, the image loader, the pro check, the full-screen ad
 * and sharing.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    public PreferenceHelper preferenceHelper;
    public AQuery aQuery;
    public ImageOptions imageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = new PreferenceHelper(this);
        aQuery = new AQuery(this);
        imageOptions = new ImageOptions();
        imageOptions.memCache = true;
        imageOptions.fileCache = true;
    }

    /**
     * A card's progress dialog does not outlive its screen.
     */
    @Override
    protected void onDestroy() {
        CommonUtils.removeSimpleProgressDialog();
        super.onDestroy();
    }

    /**
     * True once the purchase is stored, as ActivityUpgrade stores it.
     */
    public boolean isPro() {
        return "Yes".equals(preferenceHelper.getIsHero());
    }

    public void displayInterstitial(Activity activity) {
        if (!isPro()) {
            new InterstitialAd(activity).show();
        }
    }

    /**
     * Sends the card image at path with ACTION_SEND, as a content URI of the app's FileProvider.
     */
    public void shareImage(String path) {
        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".GenericFileProvider", new File(path));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " -  " + STORE_LINK + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Via"));
    }

    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " -  " + STORE_LINK + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share Via"));
    }
}
