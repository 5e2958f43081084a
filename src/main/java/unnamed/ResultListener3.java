/*
 * A single method that takes a boolean verdict and a device id string together.
 */
package unnamed;

/** Hears whether the device check passed, with the device id it gave. */
public interface ResultListener3 {
    void onResult(boolean valid, String deviceId);
}
