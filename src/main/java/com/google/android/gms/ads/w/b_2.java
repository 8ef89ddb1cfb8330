package com.google.android.gms.ads.w;

public interface b_2 {
    int H();

    String q();
}
