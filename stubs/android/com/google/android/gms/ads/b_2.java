// Stand-in for the Google Mobile Ads SDK's ad listener (an ad service, not rebuilt).
package com.google.android.gms.ads;

public abstract class b_2 {
    // closed
    public void a() {
    }

    // failed to load
    public void a(int code) {
    }

    // loaded
    public void d() {
    }
}
