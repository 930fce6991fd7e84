/*
 * Sets the language to Lao before the main screen is built, then opens the licence page from the
 * Me tab and waits for its content to fill. The content must equal the LAO entry of the agreement
 * object in stubs/server/server-data.json. That value is read straight from the file, so the
 * expected text follows whatever data the test server serves.
 */
package weldevo.laosclient.fragment.order;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import cn.pelbetro.car.R;
import weldevo.laosclient.CommonActivity;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.business.ISetting;
import weldevo.laosclient.factory.impl.Factory;

/** J32: the licence page shows the server's agreement in the language the user chose. */
@RunWith(RobolectricTestRunner.class)
public class LicenseFragmentTest {
    @Test
    public void showsTheAgreementInTheCurrentLanguage() throws Exception {
        // The language is set before Host.main so the screen and the pages it opens start in Lao.
        Factory.getFactory().getSetting(Host.app()).setCurrentLangauge(ISetting.LANGUAGE.LAO);
        MainActivity main = Host.main();
        main.findViewById(R.id.bottom_me).performClick();
        Host.idle();
        MainActivity.mineFragmentView.findViewById(R.id.services_license_txt).performClick();
        CommonActivity page = Host.next(main, CommonActivity.class);

        TextView content = page.findViewById(R.id.content);
        // The agreement arrives from the server, so the test waits for non-empty text before
        // comparing.
        Host.until("the agreement", () -> content.getText().length() > 0);
        String lao = JsonParser.parseString(Files.readString(Paths.get("stubs/server/server-data.json")))
                .getAsJsonObject().getAsJsonObject("agreement").get("LAO").getAsString();
        assertEquals(lao, content.getText().toString());
    }
}
