package unnamed;

public interface KeyConstants {

    String lookupKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
