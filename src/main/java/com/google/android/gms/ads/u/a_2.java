package com.google.android.gms.ads.u;

public final class a_2 {
    public static final int s1 = 2131296268;
    public static final int s2 = 2131296269;
    public static final int s3 = 2131296270;
    public static final int s4 = 2131296271;
    public static final int s5 = 2131296272;
    public static final int s6 = 2131296273;
    public static final int s7 = 2131296274;
}
