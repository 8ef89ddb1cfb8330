// Stand-in for the Google Mobile Ads SDK's interstitial ad (an ad service, not rebuilt): loading
// reports "loaded" on the main thread; showing counts as shown and closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class j {
    private b_2 listener;
    private boolean loaded = false;

    public j(Context context) {
    }

    // ad unit id
    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    // load
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.d();
            }
        });
    }

    // show
    public void b() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.a();
    }
}
