package w3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.qs;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK's settings manager (obfuscated w3 name), whose fields and
 * methods MyDjApp.onCreate drives by hand. Initializing completes at once and tells every pending
 * listener.
 */
public final class AdsSettingManager {
    public static AdsSettingManager instance;

    public final Object initLock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing = false;
    public boolean initialized = false;
    public final List<OnInitializationCompleteListener> pendingListeners = new ArrayList<>();
    public final Service service = new Service();

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) instance = new AdsSettingManager();
        return instance;
    }

    public Object getInitStatus() {
        return initialized;
    }

    /**
     * Stand-in for binding the SDK's settings service; the real one is a remote call.
     */
    public void connect(Context context) throws RemoteException {
    }

    public void startInitialization(Context context) {
        List<OnInitializationCompleteListener> listeners;
        synchronized (initLock) {
            initializing = false;
            initialized = true;
            listeners = new ArrayList<>(pendingListeners);
            pendingListeners.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitialized();
        }
    }

    /**
     * Stand-in for the SDK's remote settings service.
     */
    public static final class Service {
        public AdsSettingsCallback initListener;
        public qs adapterCreator;

        public void setInitListener(AdsSettingsCallback listener) throws RemoteException {
            this.initListener = listener;
        }

        public void setAdapterCreator(qs creator) throws RemoteException {
            this.adapterCreator = creator;
        }
    }
}
