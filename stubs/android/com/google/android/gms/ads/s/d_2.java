// Stand-in for the Google Mobile Ads SDK's native ad options (an ad service, not rebuilt):
// the getters that internal.ads.l1 reads.
package com.google.android.gms.ads.s;

public interface d_2 {
    int a();

    int b();

    int c();

    Object d();

    boolean e();

    boolean f();

    boolean g();
}
