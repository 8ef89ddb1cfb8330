// Stand-in for the Google Mobile Ads SDK's ad view state (an ad service, not rebuilt): it keeps
// the listener, sizes and unit id that ads.x.b_2 sets and reads.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.e;

public final class em2 {
    private b_2 listener;
    private e[] sizes;
    private String adUnitId;

    public b_2 b() {
        return listener;
    }

    public e c() {
        return sizes == null ? null : sizes[0];
    }

    public String e() {
        return adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(e[] sizes) {
        this.sizes = sizes;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
