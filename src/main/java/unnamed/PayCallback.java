/*
 * Success carries nothing; failure carries an int code and a message.
 */
package unnamed;

/** The outcome of one payment through a pay channel. */
public interface PayCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
