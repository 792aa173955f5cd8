package w3;

/**
 * Stand-in for the Google Mobile Ads SDK's init-status callback (obfuscated w3 name), handed to the
 * settings service.
 */
public final class AdsSettingsCallback {
    public final AdsSettingManager manager;

    public AdsSettingsCallback(AdsSettingManager manager) {
        this.manager = manager;
    }
}
