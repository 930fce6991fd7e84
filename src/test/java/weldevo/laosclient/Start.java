/*
 * Walks the new-user path. Two driver sockets report positions near the passenger, MainService is
 * bound, the welcome screen opens and its agreement is accepted, and login leads to the main
 * screen. One fix is then fed in, and once the map holds at least two overlays each marker's
 * position is printed. show prints a view tree's visible text through print, a depth-first walk,
 * and renders the tree to a PNG at a fixed pixel size.
 */
package weldevo.laosclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cn.pelbetro.car.R;

/**
 * Starts the app from its launcher against the replacement server, as a new user would, printing
 * what each screen shows and saving a picture of it under target/start/. Run with the README's
 * start command; the regular test run leaves it out (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w411dp-h891dp-xxhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        System.out.println("server: " + Host.server().getBaseUrl());
        // two drivers' apps on the server, so that it knows cars near the passenger
        new Host.Driver("driver-1").at(17.9650, 102.6160);
        new Host.Driver("driver-2").at(17.9600, 102.6100);
        // Bound before the welcome screen is built, so the app's bind receives this service's
        // binder.
        Host.serviceOnBind();
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        show("1-welcome", welcome.getWindow().getDecorView());

        welcome.findViewById(R.id.services_license).performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        Host.until("the agreement text", () -> agreement.isShowing());
        show("2-agreement", agreement.getWindow().getDecorView());
        // right_btn is the accept button, which stores the agreement and starts the login.
        agreement.findViewById(R.id.right_btn).performClick();

        // Login goes through the server, so this waits up to 30 s rather than the 15 s default.
        Host.until("the main screen", 30000, () -> shadowOf(welcome).peekNextStartedActivity() != null);
        // Prints the uid of the account created by this login.
        System.out.println("logged in as " + weldevo.laosclient.factory.impl.Factory.getFactory().getUserVm(welcome).getUid());
        MainActivity main = Host.next(welcome, MainActivity.class);
        Host.fix(17.9628, 102.6144);
        com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) main.findViewById(R.id.bmapView)).getMap();
        // Counts every overlay, markers or not, which is why the loop below keeps only Marker
        // instances.
        Host.until("the cars", 30000, () -> map.getOverlays().size() >= 2);
        for (com.baidu.mapapi.map.Overlay o : map.getOverlays()) {
            if (o instanceof com.baidu.mapapi.map.Marker) {
                com.baidu.mapapi.model.LatLng at = ((com.baidu.mapapi.map.Marker) o).getFixedPosition();
                System.out.println("car on the map at " + at.latitude + ", " + at.longitude);
            }
        }
        show("3-main", main.getWindow().getDecorView());
    }

    static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        print(root);
        // 411 dp by 891 dp at xxhdpi, which is 3 px per dp, gives 1233 by 2673 px, matching the
        // @Config qualifiers.
        int w = 1233, h = 2673;
        // The tree is measured and laid out at exactly the picture size before drawing, so its
        // views have real bounds on the canvas.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        // mkdirs returns false when the folder already exists; the result is ignored and the write
        // goes ahead either way.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View v) {
        // An invisible or gone view is skipped along with all its children, so only text that is
        // on screen gets printed.
        if (v.getVisibility() != View.VISIBLE) return;
        // TextViews with empty text print nothing, so blank lines do not appear.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
