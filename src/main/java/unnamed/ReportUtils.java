/*
 * Holds constant groups for reporting and three methods that each build a small JSONObject and
 * pass it, with a decoded event name, to ReportBuilder.sendJsonObject. The int constants in
 * StatusCodes, TypeCodes and LevelCodes are fixed numbers, while the EndpointUrls and ReportKeys
 * strings come from StringDecoder when each interface is initialised. Each method times itself
 * with two clock reads and prints the elapsed milliseconds only past a fixed constant.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {

    public interface EndpointUrls {
        String primaryUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fallbackUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface StatusCodes {
        int statusOne = 1;
        int statusTwo = 2;
    }

    public interface TypeCodes {
        int typeOne = 1;
        int typeTwo = 2;
        int typeThree = 3;
        int typeFour = 4;
    }

    public interface LevelCodes {
        int levelOne = 1;
        int levelTwo = 2;
        int levelThree = 3;
        int levelFour = 4;
        int levelFive = 5;
        int levelSix = 6;
    }

    public interface ReportKeys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void reportPairForward(int firstValue, int secondValue) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            // The second argument is put first; if both decoded keys are equal, firstValue
            // overwrites it.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sending happens even after a JSONException, carrying whatever fields were added before
        // it.
        ReportBuilder.sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569317L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void reportPairReverse(int firstValue, int secondValue) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            // The body matches reportPairForward line for line, so any difference between the two
            // methods lies only in the decoded keys and event name.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ReportBuilder.sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569317L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportWithUserId(int userId) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            // The channel field is added only when getHostConfig yields a non-empty channel name;
            // getChannelName is called again for the put, so both calls must return the same value
            // for the check to hold.
            if (!TextUtils.isEmpty(AppBootstrap2.getHostConfig().getChannelName())) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getHostConfig().getChannelName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The user id is always present in the payload; the channel is optional, so receivers must
        // accept its absence.
        ReportBuilder.sendJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1712717569317L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
