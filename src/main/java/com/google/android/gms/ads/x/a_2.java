package com.google.android.gms.ads.x;

@Deprecated
public final class a_2 {
    public final String a() {
        throw null;
    }

}
