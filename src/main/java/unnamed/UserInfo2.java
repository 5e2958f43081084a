package unnamed;

/** The login info the server hands out for this device: the user's id, the key the app signs its requests with, and the user's mode. */
public class UserInfo2 {
    public String userId;
    public String key;
    public String userMode;
}
