/*
 * Holds a debug flag fixed at false and two label strings built by StringDecoder when the class
 * loads.
 */
package unnamed;

public final class AppFlags {

  public static final boolean DEBUG_ENABLED = false;

  public static final String PRIMARY_LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String SECONDARY_LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
}
