package unnamed;

/** The login info the server hands out for this device: the user's id and the key the app signs its requests with. */
public class UserInfo2 {
    public String userId;
    public String key;
}
