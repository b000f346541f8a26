// Stand-in for the in-app billing helper's IabResult (the app store's billing service is not here): the outcome of a billing call.
package com.brisavio.turbovpn.hotspotshield.ads.util;

public class IabResult {
    public static final int OK = 0;
    public static final int NO_PURCHASE = 1;
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isFailure() {
        return mResponse != OK;
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response " + mResponse + ")";
    }
}
