/*
 * Uploads one profile property, the given compliance degree under a key decoded at class load, via
 * SensorsTracker4.uploadProfile.
 */
package unnamed;

import org.json.JSONObject;

public class UserComplianceReporter {

    private static final String complianceKey;

    static {
        byte[] loggingKey = new byte[]{};
        byte[] targetCode = new byte[]{};
        complianceKey = StringDecoder.decode(loggingKey, targetCode);
    }

    public static void reportComplianceDegree(String userComplianceDegree) {
        // Any exception, including from building the JSON, is dropped, so callers get no sign of
        // failure.
        try {
            JSONObject properties = new JSONObject();
            properties.put(UserComplianceReporter.complianceKey, userComplianceDegree);
            SensorsTracker4.uploadProfile(properties, false);
        } catch (Exception e) {
        }
    }
}
