/*
 * Plain public fields with no checks; any field left unset stays null. Every value, including sex
 * and timestamp, is kept as a string.
 */
package unnamed;

/** What a third-party sign-in answers: the WeChat user's profile and tokens (SocialLogin fills them) and the session fields the bind request sends. */
public class AuthResult {
    public String openId;
    public String nickname;
    public String sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headImgUrl;
    public String unionId;
    public String privilege;
    public String accessToken;
    public String sessionId;
    public String refreshToken;
    public String userId;
    public String deviceId;
    public String nonce;
    public String timestamp;
}
