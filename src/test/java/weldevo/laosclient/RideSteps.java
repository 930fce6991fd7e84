package weldevo.laosclient;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.google.gson.JsonObject;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.pelbetro.car.R;

/** Steps the map-screen tests share: the server's API, a driver with a car, its marker, a frame by subCmd. */
public final class RideSteps {
    public static String api(String action, String body) throws Exception {
        URL url = new URL(Host.server().getBaseUrl() + "/shequ/index.php/Page/Wx/" + action);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A driver with a plate and the Lao phone 2055 + the plate's digits, listed by the server as a car at the place. */
    public static Host.Driver car(String openid, String plate, double lat, double lon) throws Exception {
        api("save", "openid=" + openid + "&name=Driver+" + plate + "&chepai=" + plate + "&laos_phone=2055" + plate.replaceAll("\\D", ""));
        Host.Driver d = new Host.Driver(openid).at(lat, lon);
        Host.until("the car listed", () -> {
            try {
                return api("laos_all_car", "openid=").contains(openid);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return d;
    }

    public static BaiduMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.bmapView)).getMap();
    }

    public static Marker marker(MainActivity main, String openid) {
        for (Overlay o : map(main).getOverlays()) {
            if (o instanceof Marker && o.getExtraInfo() != null && openid.equals(o.getExtraInfo().getString("openid"))) return (Marker) o;
        }
        return null;
    }

    /** The first frame {"cmd":"CMD","subCmd":sub} the driver got, waiting for it. */
    public static JsonObject event(Host.Driver d, String sub) {
        Host.until("the driver's " + sub, () -> find(d, sub) != null);
        return find(d, sub);
    }

    public static JsonObject find(Host.Driver d, String sub) {
        for (JsonObject o : d.received) {
            if (o.has("subCmd") && sub.equals(o.get("subCmd").getAsString())) return o;
        }
        return null;
    }

    /** Lets the players take the app's sounds, each told apart by its place in the package. */
    public static void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
    }

    public static DataSource sound(String asset) throws Exception {
        AssetFileDescriptor fd = Host.app().getAssets().openFd(asset);
        return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    public static MediaPlayer player(MainActivity main) {
        return main.mMediaPlayer;
    }

    private RideSteps() {
    }
}
