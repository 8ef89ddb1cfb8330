// Stand-in for the Google Play services' safe-parcelable base class (an ad SDK part, not rebuilt).
package com.google.android.gms.common.internal.l;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
