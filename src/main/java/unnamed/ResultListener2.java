/*
 * Defines three callbacks keyed by ad position id (report with error code and message, track, and
 * an int-returning check) plus a decoded default string.
 */
package unnamed;

public interface ResultListener2 {

    String DEFAULT_STRING = StringDecoder.decode(new byte[]{}, new byte[]{});

    void report(String adPositionId, String adType, String businessId, int errorCode, String message);

    void track(String parameter, String adPositionId, String channel);

    int check(String check_process_tag, String adPositionId, String type, boolean success, boolean allow);

}
