package parcels;

import android.os.IBinder;
import android.os.Parcel;

import wrapper.WrappedObject;

/**
 * Stand-in for play-services-basement's IObjectWrapper.Stub.asInterface(reply.readStrongBinder()).
 * Plain stand-in: it reads and recycles the reply and hands back no object, since no dynamite
 * module runs here.
 */
public final class WrappedObjectReader {
    public static WrappedObject read(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return null;
    }
}
