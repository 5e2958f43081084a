/*
 * Holds a fixed release flag, set to false, and two name strings built by StringDecoder when the
 * class loads.
 */
package unnamed;

public final class AppConfig4 {
  public static final boolean RELEASE_FLAG = false;
  public static final String PRIMARY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String SECONDARY_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
}
