package ipc;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Stand-in for play-services-basement's com.google.android.gms.internal.common.zzc.zze: writes an
 * interface's binder (or null) into a parcel.
 */
public final class ParcelWriter {
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
