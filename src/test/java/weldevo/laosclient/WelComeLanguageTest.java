/*
 * Checks the welcome screen's language radios under Robolectric. The licence label starts in
 * Chinese, and the agreement text from the server's laos_request_user_auth call must end up in
 * welcome.authString. Clicking the English radio and then the Lao radio must store that language
 * in the shared setting. Each click must also relabel the licence view, which is looked up once
 * and read again after each click.
 */
package weldevo.laosclient;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.pelbetro.car.R;
import weldevo.laosclient.business.ISetting.LANGUAGE;
import weldevo.laosclient.factory.impl.Factory;

/** J1: the language radios on the welcome screen; the agreement text is fetched. */
@RunWith(RobolectricTestRunner.class)
public class WelComeLanguageTest {
    @Test
    public void aRadioStoresTheLanguageAndRelabelsTheScreen() throws Exception {
        Host.server();
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        TextView license = welcome.findViewById(R.id.services_license);
        assertEquals("阅读并同意《服务协议》", license.getText().toString());
        // The expected agreement is fetched straight from the server with the same language=client
        // argument and decoded as a JSON string, so the check does not depend on the text's
        // wording.
        String agreement = new Gson().fromJson(Host.api("laos_request_user_auth", "language=client"), String.class);
        Host.until("the agreement text", () -> agreement.equals(welcome.authString));

        welcome.findViewById(R.id.english).performClick();
        assertEquals(LANGUAGE.ENGLISH, Factory.getFactory().getSetting(welcome).getCurrentLanguage(welcome));
        // The same TextView object is read again, so the relabel must change the live view in
        // place.
        assertEquals("Read and accept the Service Agreement", license.getText().toString());

        welcome.findViewById(R.id.laos).performClick();
        assertEquals(LANGUAGE.LAO, Factory.getFactory().getSetting(welcome).getCurrentLanguage(welcome));
        assertEquals("ອ່ານ ແລະ ເຫັນດີກັບສັນຍາການບໍລິການ", license.getText().toString());
    }
}
