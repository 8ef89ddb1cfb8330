// Stand-in for the Google Mobile Ads SDK's ad size (an ad service, not rebuilt): a size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class e {
    private final int width;
    private final int height;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // height in pixels
    public int a(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density);
    }

    // width in pixels
    public int b(Context context) {
        return (int) (width * context.getResources().getDisplayMetrics().density);
    }
}
