// Stand-in for the store's billing service. Its own store answers unpaid: the purchase flow buys
// nothing and there is no past purchase. Only test code may put another store behind it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    /** What the store answers; the paid one lies among the tests alone. */
    public interface Store {
        Purchase buy(SkuDetails skuDetails);

        List<Purchase> purchaseHistory();
    }

    public static Store store = new Store() {
        @Override
        public Purchase buy(SkuDetails skuDetails) {
            return null;
        }

        @Override
        public List<Purchase> purchaseHistory() {
            return Collections.emptyList();
        }
    };

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup reports OK inside this call, while the real client connects to the store service
        // and answers later.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new SkuDetails(sku));
        }
        detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        // The listener gets the outcome before this method returns, unlike the real client, which
        // answers after its purchase screen.
        Purchase purchase = store.buy(skuDetails);
        if (purchase == null) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchaseHistoryAsync(PurchaseHistoryResponseListener historyListener) {
        historyListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), store.purchaseHistory());
    }
}
