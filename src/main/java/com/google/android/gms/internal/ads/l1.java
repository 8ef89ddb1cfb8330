package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class l1 extends com.google.android.gms.common.internal.l.a_2 {
    public static final Parcelable.Creator<l1> CREATOR = new k1();
    public final int a;
    public final boolean b;
    public final int c;
    public final boolean d;
    public final int e;
    public final ym2 f;
    public final boolean g;
    public final int h;

    public l1(int a, boolean b, int c, boolean d, int e, ym2 f, boolean g, int h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public l1(com.google.android.gms.ads.s.d_2 options) {
        this(4, options.f(), options.b(), options.e(), options.a(), options.d() != null ? new ym2(options.d()) : null, options.g(), options.c());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.l.c_2.a(parcel);
        com.google.android.gms.common.internal.l.c_2.a(parcel, 1, this.a);
        com.google.android.gms.common.internal.l.c_2.a(parcel, 2, this.b);
        com.google.android.gms.common.internal.l.c_2.a(parcel, 3, this.c);
        com.google.android.gms.common.internal.l.c_2.a(parcel, 4, this.d);
        com.google.android.gms.common.internal.l.c_2.a(parcel, 5, this.e);
        com.google.android.gms.common.internal.l.c_2.a(parcel, 6, this.f, flags, false);
        com.google.android.gms.common.internal.l.c_2.a(parcel, 7, this.g);
        com.google.android.gms.common.internal.l.c_2.a(parcel, 8, this.h);
        com.google.android.gms.common.internal.l.c_2.a(parcel, start);
    }
}
