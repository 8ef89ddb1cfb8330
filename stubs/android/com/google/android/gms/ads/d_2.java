// Stand-in for the Google Mobile Ads SDK's ad request and its builder (an ad service, not rebuilt).
package com.google.android.gms.ads;

public final class d_2 {
    private d_2() {
    }

    public static final class a_2 {
        // build
        public d_2 a() {
            return new d_2();
        }
    }
}
