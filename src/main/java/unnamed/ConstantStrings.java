/*
 * Holds two text constants that StringDecoder builds once when the class loads.
 */
package unnamed;

public class ConstantStrings {
  public static final String PRIMARY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String SECONDARY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
}
