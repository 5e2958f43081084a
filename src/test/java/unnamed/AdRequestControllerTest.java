package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestControllerTest {

    @After
    public void tearDown() {
        SdkSandbox.reset();
    }

    /** A load's answer without a result, while a request is recorded, is passed over as a 701 answer is. */
    @Test
    public void answerWithoutResultIsPassedOver() {
        SdkSandbox.start(RuntimeEnvironment.getApplication());
        AppBootstrap2.getHostConfig().setVisible(true);
        AdRequestController controller = new AdRequestController("pos-answer");
        controller.getAdRecord().setTag("request-1");

        controller.onAdResponse(null, null, null);

        assertEquals("request-1", controller.getAdId());
    }
}
