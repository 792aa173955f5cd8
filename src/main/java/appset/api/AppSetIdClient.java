package appset.api;

public interface AppSetIdClient {
    /**
     * Yields the AppSetIdInfo wrapped in a Task.
     */
    com.google.android.gms.tasks.Task<com.google.android.gms.appset.AppSetIdInfo> getAppSetIdInfo();
}
