// Stand-in for the Google Mobile Ads SDK's parcel creator of l1 (an ad service, not rebuilt):
// it reads back what l1.writeToParcel writes through common.internal.l.c_2.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class k1 implements Parcelable.Creator<l1> {
    @Override
    public l1 createFromParcel(Parcel parcel) {
        int a = parcel.readInt();
        boolean b = parcel.readInt() != 0;
        int c = parcel.readInt();
        boolean d = parcel.readInt() != 0;
        int e = parcel.readInt();
        parcel.readInt();
        boolean g = parcel.readInt() != 0;
        return new l1(a, b, c, d, e, null, g, parcel.readInt());
    }

    @Override
    public l1[] newArray(int size) {
        return new l1[size];
    }
}
