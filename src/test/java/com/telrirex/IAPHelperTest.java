/*
 * Drives IAPHelper through a whole purchase and restore under Robolectric. The listener callbacks
 * store their arguments in the test's fields, so each step can be checked right after the call
 * that triggers it. The test expects the SKU details to be present as soon as the constructor
 * returns, a purchase flow that reports no purchase, and an empty history.
 */
package com.telrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.telrirex.inAppPurchase.IAPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IAPHelperTest {
    Purchase completed;
    List<Purchase> history;
    HashMap<String, SkuDetails> skus;

    @Test
    public void thePurchaseFlowBuysNothingAndRestoreFindsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IAPHelper helper = new IAPHelper(activity, new IAPHelper.IAPHelperListener() {
            public void onPurchaseCompleted(Purchase purchase) {
                completed = purchase;
            }

            public void onPurchasehistoryResponse(List<Purchase> purchases) {
                history = purchases;
            }

            public void onSkuListResponse(HashMap<String, SkuDetails> skuDetailsHashMap) {
                skus = skuDetailsHashMap;
            }
        }, Collections.singletonList("removeads"));

        // The details are read right after the constructor, so the connection and the details
        // query must have answered by then.
        assertEquals("removeads", skus.get("removeads").getSku());
        // A null SKU must do nothing rather than start a flow.
        helper.launchBillingFLow(null);
        helper.launchBillingFLow(skus.get("removeads"));
        // Launching the flow must report no completed purchase here, so completed keeps its
        // initial null.
        assertNull(completed);
        helper.getPurchasedItems();
        // The history query must hand the listener a list that is empty but not null.
        assertTrue(history.isEmpty());
    }
}
