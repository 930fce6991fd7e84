/*
 * Fills in the profile form reached from the Me tab and presses OK twice. With the licence box
 * unticked, the press must show the auth_text toast and leave the page open. With the box ticked,
 * the press must close the page and store the typed name, age and phone on the server. The stored
 * record is then read back by the user's uid and compared field by field.
 */
package weldevo.laosclient.fragment.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.pelbetro.car.R;
import weldevo.laosclient.CommonActivity;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;

/** J25: the profile is saved on the server, as typed, only once the licence box is ticked. */
@RunWith(RobolectricTestRunner.class)
public class RegistFragmentTest {
    @Test
    public void savesTheProfileOnceTheLicenceIsTicked() throws Exception {
        MainActivity main = Host.main();
        // The uid is read before the form is used, because the saved record is looked up by it at
        // the end.
        String openid = Factory.getFactory().getUserVm(main).getUid();
        main.findViewById(R.id.bottom_me).performClick();
        Host.idle();
        MainActivity.mineFragmentView.findViewById(R.id.regist_txt).performClick();
        CommonActivity page = Host.next(main, CommonActivity.class);
        Host.idle();

        ((EditText) page.findViewById(R.id.name)).setText("Somsak");
        ((EditText) page.findViewById(R.id.age)).setText("34");
        ((EditText) page.findViewById(R.id.your_laos_phone)).setText("+8562055512345");
        CheckBox licence = page.findViewById(R.id.services_license);
        // The box is unticked explicitly so the first press tests the refusal whatever the box's
        // starting state is.
        licence.setChecked(false);
        page.findViewById(R.id.btn_ok).performClick();
        Host.idle();
        assertEquals(page.getString(R.string.auth_text), ShadowToast.getTextOfLatestToast());
        // The page must still be open after the refusal, so the second press runs on the same form
        // with the typed fields kept.
        assertFalse(page.isFinishing());

        licence.setChecked(true);
        page.findViewById(R.id.btn_ok).performClick();
        // The page closing is taken as the sign that the save is done, so the server is queried
        // only after it.
        Host.until("the profile page to close", page::isFinishing);
        // The reply is parsed as a JSON array and its first element taken as the record. The age
        // was typed as the text "34" but is read back as the number 34.
        JsonObject saved = JsonParser.parseString(new ApiServicesImpl(new Http()).getUserInfo(openid).blockingFirst())
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Somsak", saved.get("name").getAsString());
        assertEquals(34, saved.get("age").getAsInt());
        assertEquals("+8562055512345", saved.get("laos_phone").getAsString());
    }
}
