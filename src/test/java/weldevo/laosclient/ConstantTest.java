/*
 * Checks Constant.server, which rewrites the app's built-in URLs to the host named by the system
 * property Constant.SERVER_PROPERTY. When the property is unset or empty, the URL comes back
 * unchanged. When it is set, the scheme and host are replaced: https becomes http and wss becomes
 * ws, and the path is kept.
 */
package weldevo.laosclient;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class ConstantTest {
    /**
     * Clears the property after each test so a value set here does not reach other tests in the
     * same JVM.
     */
    @After
    public void unset() {
        System.clearProperty(Constant.SERVER_PROPERTY);
    }

    @Test
    public void withoutTheSettingTheCodesHostsStay() {
        assertEquals("https://upload.example/shequ/x", Constant.server("https://upload.example/shequ/x"));
        System.setProperty(Constant.SERVER_PROPERTY, "");
        assertEquals("wss://chat.example/wss/jcy/websocket/chat", Constant.server("wss://chat.example/wss/jcy/websocket/chat"));
    }

    @Test
    public void theSettingPointsHttpAndWebSocketHostsAtOneServer() {
        System.setProperty(Constant.SERVER_PROPERTY, "http://localhost:8123/");
        assertEquals("http://localhost:8123/shequ/index.php/Page/Wx/login", Constant.server("https://upload.example/shequ/index.php/Page/Wx/login"));
        assertEquals("ws://localhost:8123/wss/jcy/websocket/chat", Constant.server("wss://chat.example/wss/jcy/websocket/chat"));
        // A URL with no path maps to the bare base, and the setting's trailing slash is dropped.
        assertEquals("http://localhost:8123", Constant.server("https://upload.example"));
    }
}
