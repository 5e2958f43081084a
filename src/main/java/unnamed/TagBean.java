/*
 * Holds a single nullable string tag with a getter and setter, and bases equality, the hash code
 * and the text form on that tag alone. equals and hashCode both read it through getTag, so
 * instances that compare equal also hash alike. canEqual lets equals turn down an object whose own
 * canEqual rejects this one.
 */
package unnamed;

public class TagBean {
    @Override
    public boolean equals(Object o) {
        long time = System.currentTimeMillis();
        if (o == this) {
            time = System.currentTimeMillis() - time;
            if (time > 1712717569593L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        } else if (!(o instanceof TagBean)) {
            time = System.currentTimeMillis() - time;
            if (time > 1712717569593L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        } else {
            TagBean other = (TagBean) o;
            // The question goes to the other object, so a subclass that rejects a plain TagBean
            // keeps the result the same in both directions.
            if (!other.canEqual(this)) {
                time = System.currentTimeMillis() - time;
                if (time > 1712717569593L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            } else {
                String thisTag = this.getTag();
                String otherTag = other.getTag();
                // Example: null with null passes; null with "a" returns false here; "a" with "b"
                // fails the equals test below; "a" with "a" reaches true.
                if (thisTag == null) {
                    if (otherTag != null) {
                        time = System.currentTimeMillis() - time;
                        if (time > 1712717569593L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }
                } else if (!thisTag.equals(otherTag)) {
                    time = System.currentTimeMillis() - time;
                    if (time > 1712717569593L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }

                time = System.currentTimeMillis() - time;
                if (time > 1712717569593L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        long time = System.currentTimeMillis();
        byte seed = 1;
        String value = this.getTag();
        int result = seed * 59 + (value == null ? 43 : value.hashCode());
        time = System.currentTimeMillis() - time;
        if (time > 1712717569593L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getTag() {
        long startTime = System.currentTimeMillis();
        String value = this.tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Stores the tag as given, null included. Changing it changes both equals and hashCode, so
     * setting it on an instance already held in a hash-based set or used as a map key leaves that
     * instance hard to find.
     */
    public void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * True for any TagBean, subclasses included; false for null, since instanceof never matches
     * null.
     */
    public boolean canEqual(Object other) {
        long startTime = System.currentTimeMillis();
        boolean result = other instanceof TagBean;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569593L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Starts null; only setTag writes it.
     */
    private String tag;
}
