/*
 * Declares a binder interface of nineteen methods over strings, Bundles, IObjectWrapper handles, a
 * long and an int, with raw List and Map results. Only signatures are given, so the behaviour
 * depends on the class that implements it.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;
import java.util.Map;

public interface oo0 extends IInterface {
    List B1(String first, String second);

    void H4(String first, String second, Bundle bundle);

    void K4(IObjectWrapper wrapper, String first, String second);

    void U(String value);

    void V(Bundle bundle);

    String c();

    void c0(String value);

    long d();

    void d0(Bundle bundle);

    String e();

    Map e4(String first, String second, boolean flag);

    String f();

    String g();

    String h();

    void s0(Bundle bundle);

    void t2(String first, String second, Bundle bundle);

    int y(String value);

    Bundle z0(Bundle bundle);

    void z4(String first, String second, IObjectWrapper wrapper);
}
