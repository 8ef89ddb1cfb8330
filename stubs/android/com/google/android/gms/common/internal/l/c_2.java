// Stand-in for the Google Play services' safe-parcel writer (an ad SDK part, not rebuilt): the
// fields go into the parcel in order; a parcelable field is written as a presence flag only.
package com.google.android.gms.common.internal.l;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {
    // begin
    public static int a(Parcel parcel) {
        return parcel.dataPosition();
    }

    // end
    public static void a(Parcel parcel, int start) {
    }

    public static void a(Parcel parcel, int field, int value) {
        parcel.writeInt(value);
    }

    public static void a(Parcel parcel, int field, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static void a(Parcel parcel, int field, Parcelable value, int flags, boolean writeNull) {
        parcel.writeInt(value == null ? 0 : 1);
    }
}
