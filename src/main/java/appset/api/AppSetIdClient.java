package appset.api;

public interface AppSetIdClient {
    /**
     * Yields the AppSetIdInfo wrapped in j5.e_2.
     */
    j5.e_2<AppSetIdInfo> getAppSetIdInfo();
}
