// Stand-in for the ads SDK (com.google.android.gms:play-services-ads), which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty in this stub; the SDK initializes itself.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
