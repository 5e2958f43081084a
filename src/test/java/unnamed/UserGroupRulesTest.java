package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ad rules given to user groups: the frequency rules (AdFrequencyManager) and the timeout (IntervalConfig). */
@RunWith(RobolectricTestRunner.class)
public class UserGroupRulesTest {

    /** This device's group: the check digit of the signed-in user's id. */
    private String group;

    @Before
    public void signInAfterConsent() {
        UserSettings.getInstance().setPrivacyAccepted(true);
        // a login stored by an earlier run, where the account service reads it (as DataCenterTest stores it); the
        // service outlives earlier tests, so it forgets their login first
        ComponentManager.getInstance().getUserProvider().onLogout();
        UserInfo2 user = new UserInfo2();
        user.userId = "u5";
        user.loginTime = System.currentTimeMillis();
        String deviceId = DeviceInfoCollector.getIdentifier(DebugFlags.isDebug());
        MmkvManager.getInstance().getStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(deviceId), JSON.toJSON(user).toString());
        group = String.valueOf(ShareCodeUtils.generateCheckDigit());
    }

    /** A frequency rule with no user group doesn't stop the rules after it. */
    @Test
    public void aFrequencyRuleWithoutAGroupLeavesTheNextRuleInForce() {
        // "days then times" split by the hidden (empty) delimiter: 9 days, 9 launches
        AdFrequencyManager.getInstance().updateRules("[{\"adPlacement\":\"p1\",\"dayAndTimes\":\"99\"},"
                + "{\"adPlacement\":\"p2\",\"dayAndTimes\":\"99\",\"userGroup\":\"" + group + "\"}]");

        assertTrue(AdFrequencyManager.getInstance().checkFrequency("p2"));
    }

    /** A timeout config with no user group doesn't stop the configs after it. */
    @Test
    public void aTimeoutWithoutAGroupLeavesTheNextTimeoutInForce() {
        IntervalConfig.getInstance().parseConfig("[{\"timeout\":3},{\"timeout\":7,\"userGroup\":\"" + group + "\"}]");

        assertEquals(7000, IntervalConfig.getInstance().getIntervalMs());
    }
}
