/*
 * A plain data holder whose public string fields stay null until they are filled.
 */
package unnamed;

/** The signed-in user's profile as the server sends it: name, avatar and the third-party account bound to the user. */
public class UserProfile {
    public String nickname;
    public String avatarUrl;
    public String fallbackAvatarUrl;
    public String bindInfo;
    public String bindInfoDetail;
    public String fallbackBindInfo;
}
