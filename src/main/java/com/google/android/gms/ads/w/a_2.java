package com.google.android.gms.ads.w;

public class a_2 {
    public void a(){};
}
