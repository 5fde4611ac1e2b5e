/*
 * Wraps a billing client that connects as soon as the helper is made. It asks for the details of
 * the given SKUs once the connection succeeds. Purchases are started with launchBillingFLow, and
 * past purchases are fetched with getPurchasedItems. Every answer goes to the one listener given
 * to the constructor. The context must be an Activity for the purchase flow to start.
 */
package com.telrirex.inAppPurchase;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.List;

/**
 * Talks to the store's billing service for the given SKUs: their details, the purchase flow and
 * past purchases, each reported to the listener.
 */
public class IAPHelper implements PurchasesUpdatedListener {

    /**
     * Callbacks that receive each billing answer; they are called from the billing client's
     * callbacks.
     */
    public interface IAPHelperListener {
        void onPurchaseCompleted(Purchase purchase);

        void onPurchasehistoryResponse(List<Purchase> purchases);

        void onSkuListResponse(HashMap<String, SkuDetails> skuDetailsHashMap);
    }

    private final Context context;
    private final IAPHelperListener listener;
    private final List<String> skus;
    private final BillingClient billingClient;

    public IAPHelper(Context context, IAPHelperListener listener, List<String> skus) {
        this.context = context;
        this.listener = listener;
        this.skus = skus;
        // This helper is the client's purchases listener, so the outcome of each purchase flow
        // arrives in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup queries SKU details; after any other response code,
                // onSkuListResponse is never called.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void querySkuDetails() {
        // Builds a map keyed by SKU id, so a caller finds a product's details by the same string
        // it passed in skus.
        billingClient.querySkuDetailsAsync(skus, (billingResult, skuDetailsList) -> {
            HashMap<String, SkuDetails> skuDetailsHashMap = new HashMap<>();
            for (SkuDetails skuDetails : skuDetailsList) {
                skuDetailsHashMap.put(skuDetails.getSku(), skuDetails);
            }
            listener.onSkuListResponse(skuDetailsHashMap);
        });
    }

    /**
     * Does nothing while the SKU's details have not arrived.
     */
    public void launchBillingFLow(SkuDetails skuDetails) {
        if (skuDetails != null) {
            // The context is cast to Activity here, so a helper made with a non-Activity context
            // fails only when a purchase is launched.
            billingClient.launchBillingFlow((Activity) context, skuDetails);
        }
    }

    public void getPurchasedItems() {
        // The listener receives the list whatever the response code of the query is.
        billingClient.queryPurchaseHistoryAsync((billingResult, purchases) -> listener.onPurchasehistoryResponse(purchases));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or one with no purchase list, reports nothing; otherwise
        // each purchase is reported separately.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                listener.onPurchaseCompleted(purchase);
            }
        }
    }
}
