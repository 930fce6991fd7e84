/*
 * Drives unregistering from the Me tab through a Robolectric main screen, twice. First the server
 * fails, and the confirmed dialog must leave the "agree" preference at "1" and keep the screen
 * open. Then the server is up, and the screen must finish. After that the server's user info for
 * the id read at the start must be "[]", the preference must be null and the local user table must
 * be empty. The uid is read before any tap so that the removed account can still be looked up on
 * the server afterwards.
 */
package weldevo.laosclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pelbetro.car.R;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import weldevo.laosclient.Host;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;
import weldevo.laosclient.utils.SharedPreferencesUtils;

/** J18: unregistering from Me, once confirmed, removes the account on the server and on the phone. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentUnregistTest {
    @Test
    public void confirmedUnregisterForgetsTheAccount() throws Exception {
        MainActivity main = Host.main();
        String openid = Factory.getFactory().getUserVm(main).getUid();
        // The Me tab is opened first because the unregister button is looked up in
        // MainActivity.mineFragmentView, and Host.idle lets the tab switch run.
        main.findViewById(R.id.bottom_me).performClick();
        Host.idle();

        // the server failing (its reply runs at once here): the account stays
        Host.serverFailing(() -> {
            MainActivity.mineFragmentView.findViewById(R.id.unregist_button_txt).performClick();
            // right_btn is the confirming button of the latest dialog, so this tap confirms the
            // unregister while the server is failing.
            ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        });
        Host.idle();
        assertEquals("1", SharedPreferencesUtils.getInstance(main).getStr("agree"));
        assertFalse(main.isFinishing());

        MainActivity.mineFragmentView.findViewById(R.id.unregist_button_txt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog must show the unregister text, so tapping right_btn below confirms this
        // dialog and no other.
        assertEquals(main.getString(R.string.dialog_unregist_content), ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.right_btn).performClick();

        Host.until("the main screen closes", main::isFinishing);
        assertEquals("[]", new ApiServicesImpl(new Http()).getUserInfo(openid).blockingFirst());
        assertNull(SharedPreferencesUtils.getInstance(main).getStr("agree"));
        // The DAO is read on an io thread and blocked on, which keeps the database read off the
        // main looper. An empty array means the local user row is gone.
        assertEquals(0, Single.fromCallable(() -> Factory.getFactory().getDaoFactory(main).getUserDao(main).getAll())
                .subscribeOn(Schedulers.io()).blockingGet().length);
    }
}
