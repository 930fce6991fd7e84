package weldevo.laosclient;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import org.robolectric.shadows.util.DataSource;

import cn.pelbetro.car.R;

/** Steps the map-screen tests share: a driver with a car, its marker, the app's sounds. */
public final class RideSteps {
    /**
     * A driver with a profile on the server (the fields of its "save" form: name, chepai, phone,
     * laos_phone), listed by the server as a car at the place.
     */
    public static Host.Driver car(String openid, String profile, double lat, double lon) throws Exception {
        Host.api("save", "openid=" + openid + "&" + profile);
        Host.Driver d = new Host.Driver(openid).at(lat, lon);
        Host.until("the car listed", () -> {
            try {
                return Host.api("laos_all_car", "openid=").contains(openid);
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

    /** Tells the app's sounds apart in the players, each by its place in the package. */
    public static void sounds() {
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
