/*
 * A plain data holder filled from the server's answer. Its fields are public and unchecked, and
 * loginTime stays 0 until it is set.
 */
package unnamed;

/** The login info the server hands out for this device: the user's id, the key the app signs its requests with, and the user's mode. */
public class UserInfo2 {
    public String userId;
    public String key;
    public String userMode;
    /** The tag the server puts on a restricted user (no rewards for them); empty for the others. */
    public String restrictionTag;
    /** When the user signed in (ms); the ad frequency rules count days from it. */
    public long loginTime;
}
