// Stand-in for the Google Mobile Ads SDK's logger (an ad service, not rebuilt).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class on {
    // error
    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
