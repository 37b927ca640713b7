// Stand-in for the AdsExchange ad SDK, which no registry serves: init records the app key; no
// ad is ever requested or shown.
package com.akjfeyddwq.adx.service;

import android.app.Application;

public final class AdsExchange {
    private static String appKey;

    private AdsExchange() {
    }

    public static void init(Application application, String key) {
        appKey = key;
    }
}
