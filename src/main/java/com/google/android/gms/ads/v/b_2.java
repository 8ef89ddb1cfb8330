package com.google.android.gms.ads.v;

public class b_2 {
}
