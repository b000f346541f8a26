// Stand-in for the in-app billing helper's Purchase (the app store's billing service is not here): a bought subscription.
package com.brisavio.turbovpn.hotspotshield.ads.util;

public class Purchase {
    private final String mSku;

    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
