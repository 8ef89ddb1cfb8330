package com.google.android.gms.ads.w;

public interface c_2 {
    void G();

    void J();

    void P();

    void Q();

    void a(b_2 info);

    void b(int code);

    void b0();

    void j0();
}
