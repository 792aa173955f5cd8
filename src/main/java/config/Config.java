package config;

/**
 * Where the app asks for its app details (POST {baseUrl}api.php). Set with the system property
 * "config.baseUrl"; by default the stand-in server on this machine (stubs/server/AppDetailsServer).
 * Retrofit needs the trailing slash.
 */
public final class Config {
    public static String baseUrl = System.getProperty("config.baseUrl", "http://127.0.0.1:8080/");
}
