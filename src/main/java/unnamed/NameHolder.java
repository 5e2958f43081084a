/*
 * Wraps one name fixed at construction and hands it back unchanged as a ValueSource value, with no
 * null check, so a null name comes back as null.
 */
package unnamed;

/**
 * 持有Name的数据直接取，不判空
 */
public class NameHolder implements ValueSource {

    private final String value;

    public NameHolder(String name) {
        this.value = name;
    }

    @Override
    public String getValue() {
        long startTime = System.currentTimeMillis();

        String result = value;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569572L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
