// Stands in for AppsFlyer's AppsFlyerConversionListener: told the install's attribution. The
// AppsFlyerLib stand-in has no attribution server, so it tells nothing.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> conversionData);

    void onAttributionFailure(String errorMessage);
}
