// Stand-in for the in-app billing helper's Inventory (the app store's billing service is not here): the purchases owned.
package com.brisavio.turbovpn.hotspotshield.ads.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }
}
