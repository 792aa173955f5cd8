package appset.api;

public interface AppSetIdClient {
    /**
     * Yields the AppSetIdInfo wrapped in j5.e_2.
     */
    com.google.android.gms.tasks.Task<com.google.android.gms.appset.AppSetIdInfo> getAppSetIdInfo();
}
