package weldevo.laosclient.utils;

import java.util.UUID;

public class CommonUtil {
    /**
     * A new random id of 32 hex digits, usable as a file name.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
