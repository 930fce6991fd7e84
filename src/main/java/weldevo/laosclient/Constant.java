package weldevo.laosclient;

/**
 * Runtime paths, filled by KApplication, and the one server setting.
 */
public class Constant {
    /**
     * App storage folder and the hidden voice folder below it; null until KApplication's io task ran.
     */
    public static String BASE_STORAGE;
    public static String AUDIO_DIR;

    /**
     * System property holding the server base, e.g. "http://127.0.0.1:8123". Unset or empty keeps
     * the hosts written in the code.
     */
    public static final String SERVER_PROPERTY = "laos.server";

    /**
     * Every fixed host URL passes through here. With the setting, the scheme and host of url are
     * replaced by the base, and a ws/wss url gets the base's host with ws (wss for an https base):
     * "wss://chat.example/wss/x" with base "http://127.0.0.1:8123" becomes "ws://127.0.0.1:8123/wss/x".
     */
    public static String server(String url) {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (url.startsWith("ws")) {
            base = base.replaceFirst("^http", "ws");
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return base + (path < 0 ? "" : url.substring(path));
    }
}
