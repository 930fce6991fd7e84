/*
 * Sends two frames addressed to the current user through a test driver connection. After each, it
 * checks which sound the websocket service's media player is set to: message.mp3 for a MESSAGE
 * frame, and 3.mp3 for a LAOS_CALLCAR frame naming the user as receiver. RideSteps.sounds is
 * called first, and RideSteps.sound gives the DataSource each file is compared against.
 */
package weldevo.laosclient.io.impl;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import weldevo.laosclient.Host;
import weldevo.laosclient.RideSteps;
import weldevo.laosclient.factory.impl.Factory;

/** B3: a chat message rings message.mp3, a call for me rings 3.mp3. */
@RunWith(RobolectricTestRunner.class)
public class IncomingSoundTest {
    @Test
    public void chatAndCallsRingTheirOwnSound() throws Exception {
        RideSteps.sounds();
        String me = Factory.getFactory().getUserVm(Host.main()).getUid();
        Host.Driver driver = new Host.Driver("drv-b3");
        WebSocketViewModelService service = WebSocketViewModelService.getInstance(Host.app());

        driver.frame("{\"cmd\":\"MESSAGE\",\"to\":\"" + me + "\",\"type\":\"text\",\"content\":\"at the gate\"}");
        DataSource message = RideSteps.sound("message.mp3");
        // The player's data source is read through its Robolectric shadow. The check repeats until
        // it matches, because the frame is handled asynchronously.
        Host.until("the message sound", () -> message.equals(shadowOf(service.mMediaPlayer).getDataSource()));

        // The call frame needs a real order id. The server's createOrder returns it in quotes,
        // which are stripped before it goes into detectionId.
        driver.frame("{\"cmd\":\"LAOS_CALLCAR\",\"detectionId\":" + Host.api("createOrder", "from=drv-b3").replace("\"", "")
                + ",\"receiverJSON\":[{\"peopleId\":\"" + me + "\"}]}");
        DataSource call = RideSteps.sound("3.mp3");
        Host.until("the call sound", () -> call.equals(shadowOf(service.mMediaPlayer).getDataSource()));
    }
}
