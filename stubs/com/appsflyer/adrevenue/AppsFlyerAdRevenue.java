// Stand-in for AppsFlyer's ad revenue SDK: hands out the AdMob wrapper.
package com.appsflyer.adrevenue;

import com.appsflyer.adrevenue.adnetworks.admob.AppsFlyerAdMobWrapper;

public class AppsFlyerAdRevenue {
    public static AppsFlyerAdMobWrapper adMobWrapper() {
        return new AppsFlyerAdMobWrapper();
    }
}
