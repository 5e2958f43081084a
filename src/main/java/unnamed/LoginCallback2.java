/*
 * Two-way login outcome: success carries a UserInfo2, failure only a message.
 */
package unnamed;

/** Answers a login: the signed-in user's info, or why it failed. */
public interface LoginCallback2 {
    void onSuccess(UserInfo2 userInfo);

    void onError(String message);
}
