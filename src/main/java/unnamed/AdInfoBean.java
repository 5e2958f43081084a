/*
 * Holds six nullable string properties (app id, ad unit id, placement id, channel, source and
 * label) with getters and setters, and builds value equality, a hash code and a text form from all
 * six. equals and hashCode read every field through its getter and use the same six values, so
 * objects that compare equal also hash alike. canEqual lets equals turn down a match when the
 * other object's own canEqual rejects this one. No field is checked on the way in, so any of them
 * may be null.
 */
package unnamed;

public class AdInfoBean {
    /**
     * Stores the value as given, null included. equals and hashCode see the new value on their
     * next call, so changing it on an instance already used as a key in a hash-based map or set
     * leaves that instance in the wrong bucket.
     */
    public void setAppId(String appId) {
        long startTime = System.currentTimeMillis();
        this.appId = appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public boolean equals(Object o) {
        long time = System.currentTimeMillis();
        if (o == this) {
            time = System.currentTimeMillis() - time;
            if (time > 1712717569209L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        } else if (!(o instanceof AdInfoBean)) {
            time = System.currentTimeMillis() - time;
            if (time > 1712717569209L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        } else {
            AdInfoBean other = (AdInfoBean) o;
            // The question goes to the other object, not to this one: if other belongs to a
            // subclass whose canEqual rejects a plain AdInfoBean, then a.equals(b) and b.equals(a)
            // both come out false, which keeps equality symmetric.
            if (!other.canEqual(this)) {
                time = System.currentTimeMillis() - time;
                if (time > 1712717569209L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            } else {
                // Each labelled block leaves by break when its pair matches (both null, or equal
                // strings); any other case falls through to return false, so a later block runs
                // only after every earlier pair has matched.
                label78:
                {
                    String thisLabel = this.getLabel();
                    String otherLabel = other.getLabel();
                    // Example: thisLabel null with otherLabel "x" takes neither break and returns
                    // false; "x" with "x" breaks and moves on to the ad unit id.
                    if (thisLabel == null) {
                        if (otherLabel == null) {
                            break label78;
                        }
                    } else if (thisLabel.equals(otherLabel)) {
                        break label78;
                    }

                    time = System.currentTimeMillis() - time;
                    if (time > 1712717569209L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }

                label71:
                {
                    String thisAdUnitId = this.getAdUnitId();
                    String otherAdUnitId = other.getAdUnitId();
                    if (thisAdUnitId == null) {
                        if (otherAdUnitId == null) {
                            break label71;
                        }
                    } else if (thisAdUnitId.equals(otherAdUnitId)) {
                        break label71;
                    }

                    time = System.currentTimeMillis() - time;
                    if (time > 1712717569209L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }

                label64:
                {
                    String thisSource = this.getSource();
                    String otherSource = other.getSource();
                    if (thisSource == null) {
                        if (otherSource == null) {
                            break label64;
                        }
                    } else if (thisSource.equals(otherSource)) {
                        break label64;
                    }

                    time = System.currentTimeMillis() - time;
                    if (time > 1712717569209L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }

                label57:
                {
                    String thisChannel = this.getChannel();
                    String otherChannel = other.getChannel();
                    if (thisChannel == null) {
                        if (otherChannel == null) {
                            break label57;
                        }
                    } else if (thisChannel.equals(otherChannel)) {
                        break label57;
                    }

                    time = System.currentTimeMillis() - time;
                    if (time > 1712717569209L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }

                label50:
                {
                    String thisAppId = this.getAppId();
                    String otherAppId = other.getAppId();
                    if (thisAppId == null) {
                        if (otherAppId == null) {
                            break label50;
                        }
                    } else if (thisAppId.equals(otherAppId)) {
                        break label50;
                    }

                    time = System.currentTimeMillis() - time;
                    if (time > 1712717569209L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }

                // The last field uses inverted tests instead of a labelled block: a mismatch
                // returns false at once, and leaving both ifs means this pair matched as well.
                String thisPlacementId = this.getPlacementId();
                String otherPlacementId = other.getPlacementId();
                if (thisPlacementId == null) {
                    if (otherPlacementId != null) {
                        time = System.currentTimeMillis() - time;
                        if (time > 1712717569209L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }
                } else if (!thisPlacementId.equals(otherPlacementId)) {
                    time = System.currentTimeMillis() - time;
                    if (time > 1712717569209L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }

                // Reached only when all six pairs matched.
                time = System.currentTimeMillis() - time;
                if (time > 1712717569209L) {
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
        String value = this.getLabel();
        // With all six fields null: 1*59+43 = 102, then 102*59+43 = 6061, then 6061*59+43 =
        // 357642, and so on; int arithmetic wraps on overflow instead of failing.
        int result = seed * 59 + (value == null ? 43 : value.hashCode());
        value = this.getAdUnitId();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getSource();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getChannel();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getAppId();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        value = this.getPlacementId();
        result = result * 59 + (value == null ? 43 : value.hashCode());
        time = System.currentTimeMillis() - time;
        if (time > 1712717569209L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Stores the value as given, null included; it feeds equals, hashCode and toString from then
     * on.
     */
    public void setAdUnitId(String adUnitId) {
        long startTime = System.currentTimeMillis();
        this.adUnitId = adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the stored reference, which may be null. equals, hashCode and toString all read
     * through getters like this one, so a subclass that overrides a getter changes those results
     * too.
     */
    public String getAdUnitId() {
        long startTime = System.currentTimeMillis();
        String value = this.adUnitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public String getChannel() {
        long startTime = System.currentTimeMillis();
        String value = this.channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String value = this.label;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Stores the value as given, null included; like every setter here, it changes equality and
     * hashing for this instance.
     */
    public void setSource(String source) {
        long startTime = System.currentTimeMillis();
        this.source = source;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public String getAppId() {
        long startTime = System.currentTimeMillis();
        String value = this.appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public void setLabel(String label) {
        long startTime = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void setPlacementId(String placementId) {
        long startTime = System.currentTimeMillis();
        this.placementId = placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        String value = this.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public void setChannel(String channel) {
        long startTime = System.currentTimeMillis();
        this.channel = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * True for any AdInfoBean, subclasses included; false for null, since instanceof never matches
     * null.
     */
    public boolean canEqual(Object other) {
        long startTime = System.currentTimeMillis();
        boolean result = other instanceof AdInfoBean;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getSource() {
        long startTime = System.currentTimeMillis();
        String value = this.source;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getChannel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569209L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * All six fields start null, since no constructor sets them; only the matching setters write
     * them.
     */
    private String appId;
    private String adUnitId;
    private String placementId;
    private String channel;
    private String source;
    private String label;
}
