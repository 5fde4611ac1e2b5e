/*
 * Sells and restores the "removeads" in-app product through IAPHelper and records a pro state in
 * preferences. IAPHelper is created with this activity as its listener and the single SKU, and
 * reports SKU details, completed purchases and purchase history back through the three callbacks.
 * "Upgrade now" launches billing with the cached SKU details, and "Restore" asks for purchased
 * items. A matching purchase or restore saves "Yes" through putIsHero and returns to the home
 * screen.
 */
package com.telrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.telrirex.R;
import com.telrirex.inAppPurchase.IAPHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ActivityUpgrade extends BaseActivity implements View.OnClickListener, IAPHelper.IAPHelperListener {

    private IAPHelper iapHelper;
    private List<String> skuList = Arrays.asList("removeads");
    /**
     * Filled only by onSkuListResponse, so until IAPHelper reports, the lookup of "removeads" in
     * onClick returns null.
     */
    HashMap<String, SkuDetails> skuDetailsHashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        iapHelper = new IAPHelper(this, this, skuList);

        findViewById(R.id.ibActionBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUpgrade.this.finish();
            }
        });

        findViewById(R.id.tvABRestore).setOnClickListener(this);
        findViewById(R.id.tvUpgradeNow).setOnClickListener(this);

        findViewById(R.id.imageButton).setVisibility(View.GONE);
        findViewById(R.id.tvABRestore).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvABTitle)).setText(getString(R.string.go_pro));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvABRestore:
                iapHelper.getPurchasedItems();
                break;
            case R.id.tvUpgradeNow:
                iapHelper.launchBillingFLow(skuDetailsHashMap.get("removeads"));
                break;
        }
    }

    @Override
    public void onPurchaseCompleted(Purchase purchases) {
        // Only the "removeads" SKU is acted on; a null purchase or any other SKU changes nothing.
        if (purchases != null) {
            switch (purchases.getSku()) {
                case "removeads":
                    preferenceHelper.putIsHero("Yes");
                    Toast.makeText(this, getString(R.string.purchase_successfull), Toast.LENGTH_SHORT).show();
                    openHomeScreen();
                    break;
            }
        }
    }

    @Override
    public void onPurchasehistoryResponse(List<Purchase> purchases) {
        if (purchases != null) {
            // Each restored "removeads" purchase shows a toast, saves the pro flag and starts the
            // home screen, so duplicates repeat those steps.
            for (Purchase purchase : purchases) {
                switch (purchase.getSku()) {
                    case "removeads":
                        Toast.makeText(this, "Previous purchase successfully restored.", Toast.LENGTH_SHORT).show();
                        preferenceHelper.putIsHero("Yes");
                        openHomeScreen();
                        break;
                }
            }
        }
    }

    @Override
    public void onSkuListResponse(HashMap<String, SkuDetails> skuDetailsHashMap) {
        // Replaces the whole map instead of merging into it, so only the latest reported details
        // are kept.
        this.skuDetailsHashMap = skuDetailsHashMap;
    }

    private void openHomeScreen() {
        Intent it = new Intent(this, ActivityHome.class);
        // CLEAR_TOP removes activities above an existing home screen in the task, so going back
        // afterwards does not return to this upgrade screen.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }
}
