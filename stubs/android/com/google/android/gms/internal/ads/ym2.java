// Stand-in for the Google Mobile Ads SDK's parcelable video options (an ad service, not rebuilt).
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class ym2 extends com.google.android.gms.common.internal.l.a_2 {
    public ym2(Object videoOptions) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
