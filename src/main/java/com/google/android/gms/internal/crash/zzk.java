package com.google.android.gms.internal.crash;

import android.os.Parcel;
import android.os.Parcelable;

import b.C.ta;

import c.j.a.b.h.d.i_2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class zzk extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzk> CREATOR = new i_2();

    public String a;

    public String b_4;

    public zzk(String first, String second) {
        this.a = first;
        this.b_4 = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ta.a(parcel);
        // a is written under id 2 and b_4 under id 3; whatever reads this parcel has to use the
        // same two ids.
        ta.a(parcel, 2, this.a, false);
        ta.a(parcel, 3, this.b_4, false);
        ta.n(parcel, headerStart);
    }
}
