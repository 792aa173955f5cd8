package w3;

/**
 * Stand-in for the Google Mobile Ads SDK's settings holder and its flag store (obfuscated w3
 * name). Every flag reads false, so the SDK's optional paths stay off.
 */
public final class AdsSettingsHolder {
    public static final AdsSettingsHolder instance = new AdsSettingsHolder();
    public final FlagStore flagStore = new FlagStore();

    public static final class FlagStore {
        public Object get(Object flag) {
            return Boolean.FALSE;
        }
    }
}
