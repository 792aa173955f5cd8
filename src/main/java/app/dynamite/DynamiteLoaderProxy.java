/*
 * Client-side Binder proxy for the IDynamiteLoader interface. Each method writes its arguments
 * into a parcel from obtainData in a fixed order, sends it with its own transaction code (4, 8, 7
 * or 2) through transact, and reads a WrappedObject from the reply. Both the write order and the
 * code must match what the remote side reads, or the call reaches the wrong method or misreads its
 * arguments.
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

public final class DynamiteLoaderProxy extends BaseProxy {
	
    public DynamiteLoaderProxy(IBinder iBinder) {
        // The descriptor string passed to BaseProxy names the remote interface this proxy talks
        // to.
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final WrappedObject createModuleContext(
        ObjectHolder holder, 
        String str,
        int i
    ) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.writeInterface(parcel, holder);
        parcel.writeString(str);
        parcel.writeInt(i);
        return WrappedObjectReader.read(transact(parcel, 4));
    }

    public final WrappedObject createModuleWithLocal(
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
        return WrappedObjectReader.read(transact(parcel, 8));
    }

    public final WrappedObject createModuleWithLoadFlags(
        ObjectHolder holder, 
        String str, 
        boolean z,
        long j
    ) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.writeInterface(parcel, holder);
        parcel.writeString(str);
        // The boolean is sent as an int, 1 for true and 0 for false, followed by the long.
        parcel.writeInt(z ? 1 : 0);
        parcel.writeLong(j);
        return WrappedObjectReader.read(transact(parcel, 7));
    }

    public final WrappedObject createModuleContextLegacy(
        ObjectHolder holder,
        String str,
        int i
    ) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelWriter.writeInterface(parcel, holder);
        parcel.writeString(str);
        parcel.writeInt(i);
        return WrappedObjectReader.read(transact(parcel, 2));
    }
}
