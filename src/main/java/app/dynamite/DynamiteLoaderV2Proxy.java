/*
 * Client-side Binder proxy for the IDynamiteLoaderV2 interface, with two calls that share one
 * argument layout: a holder, a string, an int and a second holder. Each call writes these into a
 * parcel from obtainData, sends it through transact and reads a WrappedObject from the reply. The
 * calls differ only in their transaction code, 3 or 2.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;
import ipc.ParcelWriter;
import parcels.WrappedObjectReader;
import wrapper.ObjectHolder;
import wrapper.WrappedObject;

public final class DynamiteLoaderV2Proxy extends BaseProxy {

    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final WrappedObject createModuleV2(
        ObjectHolder holder, 
        String str,
        int i, 
        ObjectHolder extraHolder
    ) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.writeInterface(parcel, holder);
        parcel.writeString(str);
        parcel.writeInt(i);
        ParcelWriter.writeInterface(parcel, extraHolder);
        return WrappedObjectReader.read(transact(parcel, 3));
    }

    public final WrappedObject createModuleContextV2(
        ObjectHolder holder,
        String str,
        int i,
        ObjectHolder extraHolder
    ) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.writeInterface(parcel, holder);
        parcel.writeString(str);
        parcel.writeInt(i);
        ParcelWriter.writeInterface(parcel, extraHolder);
        // Because both parcels have the same layout, swapping codes 3 and 2 would silently call
        // the other remote method.
        return WrappedObjectReader.read(transact(parcel, 2));
    }
}
