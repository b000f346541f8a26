// Stand-in for the in-app billing helper IabHelper, the client of the app store's billing service (not here). It
// answers unpaid: setup succeeds, the inventory holds no purchase and a purchase flow ends without one. Only a test's
// own call to grantPurchaseForTest gives it a purchase; the public key passes nothing. Listeners hear back on the main
// thread.
package com.brisavio.turbovpn.hotspotshield.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class IabHelper {
    private static final Set<String> sGrantedSkus = new LinkedHashSet<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAsyncInProgress;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** Test hook, the only way to a purchase: the store then owns sku and sells it. */
    public static synchronized void grantPurchaseForTest(String sku) {
        sGrantedSkus.add(sku);
    }

    public static synchronized void clearPurchasesForTest() {
        sGrantedSkus.clear();
    }

    private static synchronized boolean isGranted(String sku) {
        return sGrantedSkus.contains(sku);
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful"));
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("queryInventory");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Inventory inv = new Inventory();
                synchronized (IabHelper.class) {
                    for (String sku : sGrantedSkus) inv.addPurchase(new Purchase(sku));
                }
                flagEndAsync();
                listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refreshed"), inv);
            }
        });
    }

    public void launchSubscriptionPurchaseFlow(Activity act, final String sku, int requestCode,
            final OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        flagStartAsync("launchPurchaseFlow");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                flagEndAsync();
                if (isGranted(sku)) {
                    listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Purchase successful"), new Purchase(sku));
                } else {
                    listener.onIabPurchaseFinished(new IabResult(IabResult.NO_PURCHASE, "Purchase flow ended without a purchase"), null);
                }
            }
        });
    }

    /** No store screen is ever started, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) throw new IabAsyncInProgressException("Can't start " + operation + ": another operation is in progress");
        mAsyncInProgress = true;
    }

    public synchronized void flagEndAsync() {
        mAsyncInProgress = false;
    }
}
