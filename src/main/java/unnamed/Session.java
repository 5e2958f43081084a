/*
 * Holds a mutable record of ten session properties, one of which is a nested Token that holds
 * eight credential properties. Callers fill both objects through setters. Equality, hashing and
 * text output read every property back through the getters. Session delegates the credentials part
 * of each of these three operations to Token's own methods, so two sessions count as equal only
 * when their tokens are equal by content. No call order is needed: unset properties stay null,
 * zero or false, and all three operations handle those values.
 */
package unnamed;

import java.util.Arrays;

/**
 * There is no constructor, so a new Session starts with null strings and credentials, zero status
 * and timeout, and enabled false. Every property can be replaced at any time, so a Session used as
 * a map key or set element must not be changed while it is stored, because its hashCode would
 * move.
 */
public class Session {
    private String region;
    private String token;
    private String endpoint;
    private int timeout;
    /**
     * Kept as a reference to the caller's Token. Equality and hashing of this session therefore
     * follow whatever the Token's fields hold at the moment of the call.
     */
    private Token credentials;
    private String host;
    private String userName;
    /**
     * Besides equals and hashCode, this field is read by isStatusZero. Because an int field
     * defaults to 0, a freshly created Session reports true there.
     */
    private int status;
    private String path;
    /**
     * The explicit false is the same as the default. hashCode turns this flag into 79 when true
     * and 97 when false, not into 1 or 0.
     */
    private boolean enabled = false;

    /**
     * Stores the value as given, with no null check or trimming. A null token is allowed, and
     * equals treats two null tokens as a match.
     */
    public void setToken(String value) {
        // Each method takes a start time, does its one piece of work, and only then measures
        // elapsed milliseconds. The work does not depend on the timing check.
        long startTime = System.currentTimeMillis();
        this.token = value;
        long elapsed = System.currentTimeMillis() - startTime;
        // Runs after the assignment, so the field is already updated before anything can be
        // printed. When the elapsed time is above the fixed threshold, it prints the elapsed time
        // followed by text returned from StringDecoder.
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored Token itself. Changing that Token's fields through the returned reference
     * changes this session's equality and hash as well.
     */
    public Token getCredentials() {
        long startTime = System.currentTimeMillis();
        Token value = this.credentials;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Stores the value unchanged. It is the ninth property that equals compares and the ninth that
     * hashCode folds in.
     */
    public void setUserName(String value) {
        long startTime = System.currentTimeMillis();
        this.userName = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the value unchanged. Endpoint is compared and hashed right after region and before
     * path.
     */
    public void setEndpoint(String value) {
        long startTime = System.currentTimeMillis();
        this.endpoint = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean equals(Object o) {
        // Checks run cheapest first: identity, then type, then the three primitives, then the six
        // strings, then the Token. Each early return repeats the timing check before leaving, so
        // every exit path is measured.
        long startTime = System.currentTimeMillis();
        // The same reference is equal without looking at any field, which also keeps the reflexive
        // case fast.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569595L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (!(o instanceof Session)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569595L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            Session other = (Session)o;
            // Asks the other object whether it accepts this one. canEqual here accepts any
            // Session, but a subclass that overrides it can refuse equality with a plain Session,
            // which keeps the relation symmetric.
            if (!other.canEqual(this)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569595L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (this.getStatus() != other.getStatus()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569595L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (this.getTimeout() != other.getTimeout()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569595L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (this.isEnabled() != other.isEnabled()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569595L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                String token = this.getToken();
                String otherToken = other.getToken();
                // Null-safe comparison used for every string property. If both sides are null they
                // match, if only one is null they differ, and otherwise String.equals compares the
                // text case-sensitively.
                if (token == null) {
                    if (otherToken != null) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569595L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                } else if (!token.equals(otherToken)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569595L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                // Host is compared the same null-safe way. Like the other string checks, it
                // returns false at the first mismatch.
                String host = this.getHost();
                String otherHost = other.getHost();
                if (host == null) {
                    if (otherHost != null) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569595L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                } else if (!host.equals(otherHost)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569595L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                // Region follows host. Reordering these blocks changes only speed, not the result,
                // as long as the same fields stay in both equals and hashCode.
                String region = this.getRegion();
                String otherRegion = other.getRegion();
                if (region == null) {
                    if (otherRegion != null) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569595L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                } else if (!region.equals(otherRegion)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569595L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                // The endpoint comparison uses the same rule: both null means equal, one null
                // means not equal.
                String endpoint = this.getEndpoint();
                String otherEndpoint = other.getEndpoint();
                if (endpoint == null) {
                    if (otherEndpoint != null) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569595L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                } else if (!endpoint.equals(otherEndpoint)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569595L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                // value and otherValue are reused for path and then for userName. The second
                // assignment overwrites them only after the path check has passed.
                String value = this.getPath();
                String otherValue = other.getPath();
                if (value == null) {
                    if (otherValue != null) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569595L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                } else if (!value.equals(otherValue)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569595L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                // userName is the last string property checked before the credentials.
                value = this.getUserName();
                otherValue = other.getUserName();
                if (value == null) {
                    if (otherValue != null) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569595L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                } else if (!value.equals(otherValue)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569595L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                // Credentials are compared with Token.equals, which in turn compares all eight
                // Token properties. Two distinct Token objects with the same contents therefore
                // count as equal.
                Token credentials = this.getCredentials();
                Token otherCredentials = other.getCredentials();
                // If both sessions have no Token they match here. If exactly one has a Token they
                // differ.
                if (credentials == null) {
                    if (otherCredentials != null) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569595L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                } else if (!credentials.equals(otherCredentials)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569595L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }

                // Reaching this point means all ten properties matched.
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569595L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the same ten properties as equals, in the same order, using the
        // multiply-by-59-then-add scheme. Sessions that are equal therefore always get the same
        // hash. Changing which fields equals compares requires the same change here.
        long startTime = System.currentTimeMillis();
        int result = 1;
        int prime = 59;
        // Worked example with status 2, timeout 30 and enabled true: 1*59+2=61, then
        // 61*59+30=3629, then 3629*59=214111, and adding 79 gives 214190.
        int hash = result * prime + this.getStatus();
        prime = 59;
        int fieldHash = hash * prime + this.getTimeout();
        prime = 59;
        // Multiplies before the enabled flag's contribution is added on the next step. Every field
        // follows this same add-then-multiply rhythm.
        hash = fieldHash * prime;
        int partial;
        // A boolean contributes 79 or 97 rather than 1 or 0, so flipping the flag changes the hash
        // by 18 before any further multiplying.
        if (this.isEnabled()) {
            partial = 79;
        } else {
            partial = 97;
        }

        hash += partial;
        // partial now carries the running hash already multiplied by 59, so the token's hash can
        // be added straight to it.
        partial = hash * 59;
        Object field = this.getToken();
        // The labelled block lets the null-credentials case jump out with break and finish below.
        // The non-null case returns from inside the block.
        hashFields: {
            // A null string contributes the constant 43 instead of a hash, so null and empty text
            // usually land on different values.
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            // int arithmetic wraps silently on overflow. With real strings the running hash soon
            // exceeds the int range and turns negative, which is allowed for a hash code.
            hash = partial + fieldHash;
            hash *= 59;
            field = this.getHost();
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            // The host's contribution is added, and the sum is then multiplied by 59 for the
            // region that comes next.
            hash += fieldHash;
            hash *= 59;
            field = this.getRegion();
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            // Region is added in the same way, keeping the same field order as equals.
            hash += fieldHash;
            hash *= 59;
            field = this.getEndpoint();
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            // The endpoint's hash, or 43 if it is null, is added before the next multiply.
            hash += fieldHash;
            hash *= 59;
            field = this.getPath();
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            // The path's contribution is added here.
            hash += fieldHash;
            hash *= 59;
            field = this.getUserName();
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            // userName is the last string folded in. The multiply that follows leaves room for the
            // credentials.
            hash += fieldHash;
            hash *= 59;
            field = this.getCredentials();
            if (field == null) {
                // Leaves the block with the hash already multiplied by 59, so that only the null
                // marker still needs to be added.
                break hashFields;
            }

            // Uses Token.hashCode, which covers the same eight properties that Token.equals
            // compares. This keeps the two methods consistent across the nested object.
            fieldHash = ((Token) field).hashCode();
            hash += fieldHash;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569595L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hash;
        }

        // credentials are null
        fieldHash = 43;
        hash += fieldHash;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return hash;
    }

    /**
     * Reads the flag that equals compares third and that hashCode maps to 79 or 97.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean value = this.enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Returns the stored reference. A null endpoint comes back as null.
     */
    public String getEndpoint() {
        long startTime = System.currentTimeMillis();
        String value = this.endpoint;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Any int is accepted, including negative values and zero. Timeout is the second property
     * compared and hashed.
     */
    public void setTimeout(int value) {
        long startTime = System.currentTimeMillis();
        this.timeout = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the stored host text as it was last set, possibly null.
     */
    public String getHost() {
        long startTime = System.currentTimeMillis();
        String value = this.host;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Returns the region last given to setRegion, or null if it was never set.
     */
    public String getRegion() {
        long startTime = System.currentTimeMillis();
        String value = this.region;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Stores the host unchanged. equals compares it right after the token.
     */
    public void setHost(String value) {
        long startTime = System.currentTimeMillis();
        this.host = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the stored int, which is 0 if setTimeout was never called.
     */
    public int getTimeout() {
        long startTime = System.currentTimeMillis();
        int value = this.timeout;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Keeps the caller's Token reference and does not copy it. Later changes to that Token also
     * change this session's equals and hashCode results.
     */
    public void setCredentials(Token value) {
        long startTime = System.currentTimeMillis();
        this.credentials = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * True exactly when status equals 0, which includes a session whose status was never set.
     */
    public boolean isStatusZero() {
        long startTime = System.currentTimeMillis();
        // Compares the field directly rather than through getStatus.
        boolean value = this.status == 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Stores the path unchanged. Null is accepted and is hashed as 43.
     */
    public void setPath(String value) {
        long startTime = System.currentTimeMillis();
        this.path = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the stored userName reference, or null if none was set.
     */
    public String getUserName() {
        long startTime = System.currentTimeMillis();

        String value = this.userName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Replaces the flag. This changes hashCode by the difference between 79 and 97 at that step.
     */
    public void setEnabled(boolean value) {
        long startTime = System.currentTimeMillis();
        this.enabled = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the token text as stored. equals and hashCode read it through this getter.
     */
    public String getToken() {
        long startTime = System.currentTimeMillis();

        String value = this.token;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Returns the path reference, which may be null.
     */
    public String getPath() {
        long startTime = System.currentTimeMillis();

        String value = this.path;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Accepts any Session, including subclasses. It returns false for null or any other type, and
     * equals calls it on the other object to keep comparisons symmetric.
     */
    public boolean canEqual(Object other) {
        long startTime = System.currentTimeMillis();
        boolean value = other instanceof Session;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Stores the region unchanged. It is the third string property that equals checks.
     */
    public void setRegion(String value) {
        long startTime = System.currentTimeMillis();

        this.region = value;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the raw status. equals and hashCode read it first among the fields.
     */
    public int getStatus() {
        long startTime = System.currentTimeMillis();

        int value = this.status;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Any int is accepted. Setting 0 makes isStatusZero return true.
     */
    public void setStatus(int value) {
        long startTime = System.currentTimeMillis();

        this.status = value;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String toString() {
        // The label text around the values comes from StringDecoder.decode calls. Null properties
        // appear as the word null through string concatenation, and the credentials are rendered
        // by Token.toString.
        long startTime = System.currentTimeMillis();

        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The output order is status, token, host, timeout, region, endpoint, path, userName,
        // credentials, enabled. This differs from the order equals uses, which only affects how
        // the text reads.
        String text = prefix + this.getStatus() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getToken() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHost() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTimeout() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRegion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getEndpoint() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getUserName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCredentials() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712717569595L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return text;
    }

    /**
     * A static nested class, so a Token holds no reference to any Session. It is final, so no
     * subclass exists, which is why its equals checks only instanceof and has no canEqual step.
     */
    public static final class Token {
        private String accessKey;
        private int version;
        private String secret;
        private String refreshToken;
        private String subject;
        /**
         * Held as the caller's array reference. Editing the array's elements later changes equals
         * and hashCode without any setter being called.
         */
        private String[] scopes;
        private String tokenType;
        private String audience;

        /**
         * Stores the array itself and does not copy it. Null is accepted, and equals and hashCode
         * both treat a null array consistently.
         */
        public void setScopes(String[] value) {
            long startTime = System.currentTimeMillis();

            this.scopes = value;

            long elapsed = System.currentTimeMillis() - startTime;
            // Same timing check as in Session, compared against Token's own threshold constant.
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Stores the access key unchanged. It is the fourth string that equals compares.
         */
        public void setAccessKey(String value) {
            long startTime = System.currentTimeMillis();

            this.accessKey = value;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public boolean equals(Object o) {
            // Comparison order is version, tokenType, subject, refreshToken, accessKey, secret,
            // audience, then scopes. The first mismatch returns false.
            long startTime = System.currentTimeMillis();

            if (o == this) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569594L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            } else if (!(o instanceof Token)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717569594L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            } else {
                Token other = (Token)o;
                // Version is the only primitive, so it is checked first as the cheapest test.
                if (this.getVersion() != other.getVersion()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1712717569594L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                } else {
                    String value = this.getTokenType();
                    String otherValue = other.getTokenType();
                    // Same null-safe rule as in Session: two nulls match, one null differs, and
                    // otherwise the text must be identical.
                    if (value == null) {
                        if (otherValue != null) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569594L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!value.equals(otherValue)) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569594L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // Subject is compared next, reusing the value and otherValue variables.
                    value = this.getSubject();
                    otherValue = other.getSubject();
                    if (value == null) {
                        if (otherValue != null) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569594L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!value.equals(otherValue)) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569594L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // The refresh token is compared with the same null-safe rule.
                    value = this.getRefreshToken();
                    otherValue = other.getRefreshToken();
                    if (value == null) {
                        if (otherValue != null) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569594L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!value.equals(otherValue)) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569594L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // The access key must match exactly, including case.
                    value = this.getAccessKey();
                    otherValue = other.getAccessKey();
                    if (value == null) {
                        if (otherValue != null) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569594L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!value.equals(otherValue)) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569594L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // The secret is compared the same way. Its position in this sequence has no
                    // effect on the result.
                    value = this.getSecret();
                    otherValue = other.getSecret();
                    if (value == null) {
                        if (otherValue != null) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569594L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!value.equals(otherValue)) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569594L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // Audience is the last string property compared before the array.
                    value = this.getAudience();
                    otherValue = other.getAudience();
                    if (value == null) {
                        if (otherValue != null) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1712717569594L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return false;
                        }
                    } else if (!value.equals(otherValue)) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569594L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // Arrays.deepEquals treats two null arrays as equal and one null array as
                    // unequal. Otherwise it requires the same length and equal elements in the
                    // same order, and null elements are allowed. Scopes in a different order
                    // therefore make the tokens unequal.
                    if (!Arrays.deepEquals(this.getScopes(), other.getScopes())) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569594L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    } else {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1712717569594L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return true;
                    }
                }
            }

        }

        @Override
        public int hashCode() {
            // Uses the same 59-multiplier scheme and the same eight fields as equals. For example,
            // version 3 gives 1*59+3=62 and then 62*59=3658; a null tokenType adds 43 for 3701,
            // and the next multiply gives 218359.
            long startTime = System.currentTimeMillis();

            // The byte is widened to int in the next expression, so the result equals starting
            // from int 1.
            byte result = 1;
            int prime = 59;
            int partial = result * prime + this.getVersion();
            prime = 59;
            int hash = partial * prime;
            Object field = this.getTokenType();
            int fieldHash;
            // A null string property contributes the constant 43, matching Session's convention.
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            hash += fieldHash;
            // The pattern is to multiply after each add, so the next field's hash lands on a
            // shifted total.
            hash *= 59;
            field = this.getSubject();
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            hash += fieldHash;
            // Subject has been added. The total is multiplied again before the refresh token is
            // added.
            hash *= 59;
            field = this.getRefreshToken();
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            hash += fieldHash;
            // The refresh token's contribution is in. Next comes the access key.
            hash *= 59;
            field = this.getAccessKey();
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            hash += fieldHash;
            // The access key has been folded in, and the secret is added next.
            hash *= 59;
            field = this.getSecret();
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            hash += fieldHash;
            // The secret's hash, or 43 if it is null, has been added.
            hash *= 59;
            field = this.getAudience();
            if (field == null) {
                fieldHash = 43;
            } else {
                fieldHash = ((String)field).hashCode();
            }

            hash += fieldHash;
            // Audience is the last string. This multiply prepares for the array's contribution.
            hash *= 59;
            String[] scopes = this.getScopes();
            // Arrays.deepHashCode returns 0 for a null array, not the 43 used for null strings.
            // Arrays with equal contents in the same order give the same value.
            partial = Arrays.deepHashCode(scopes);
            hash += partial;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return hash;
        }

        /**
         * Stores the secret unchanged. It takes part in equals, hashCode and toString.
         */
        public void setSecret(String value) {
            long startTime = System.currentTimeMillis();

            this.secret = value;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Returns the token type, which is the first string property that equals and hashCode use.
         */
        public String getTokenType() {
            long startTime = System.currentTimeMillis();

            String value = this.tokenType;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
        }

        /**
         * Stores the subject unchanged, and null is allowed.
         */
        public void setSubject(String value) {
            long startTime = System.currentTimeMillis();

            this.subject = value;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Returns the stored access key reference, or null if it was never set.
         */
        public String getAccessKey() {
            long startTime = System.currentTimeMillis();

            String value = this.accessKey;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
        }

        /**
         * Returns the stored array itself and not a copy. Writing into it changes this Token's
         * equality and hash.
         */
        public String[] getScopes() {
            long startTime = System.currentTimeMillis();

            String[] value = this.scopes;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
        }

        /**
         * Stores the token type unchanged. It is compared right after version.
         */
        public void setTokenType(String value) {
            long startTime = System.currentTimeMillis();

            this.tokenType = value;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Returns the audience text, possibly null.
         */
        public String getAudience() {
            long startTime = System.currentTimeMillis();

            String value = this.audience;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
        }

        /**
         * Stores the audience unchanged. It is the last string property checked before the scopes.
         */
        public void setAudience(String value) {
            long startTime = System.currentTimeMillis();

            this.audience = value;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Stores the refresh token unchanged. Null is hashed as 43.
         */
        public void setRefreshToken(String value) {
            long startTime = System.currentTimeMillis();

            this.refreshToken = value;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Any int is accepted. A different version alone makes two tokens unequal.
         */
        public void setVersion(int value) {
            long startTime = System.currentTimeMillis();

            this.version = value;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        /**
         * Returns the stored secret reference, or null if it was never set.
         */
        public String getSecret() {
            long startTime = System.currentTimeMillis();

            String value = this.secret;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
        }

        /**
         * Returns the version, which is 0 if setVersion was never called.
         */
        public int getVersion() {
            long startTime = System.currentTimeMillis();

            int value = this.version;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
        }

        /**
         * Returns the refresh token as stored.
         */
        public String getRefreshToken() {
            long startTime = System.currentTimeMillis();

            String value = this.refreshToken;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
        }

        /**
         * Returns the subject as stored, possibly null.
         */
        public String getSubject() {
            long startTime = System.currentTimeMillis();

            String value = this.subject;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
        }

        @Override
        public String toString() {
            // Renders the fields in the order tokenType, version, subject, refreshToken,
            // accessKey, secret, audience, scopes. The separators come from StringDecoder.decode
            // calls.
            long startTime = System.currentTimeMillis();

            String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Arrays.deepToString prints a null array as the word null and otherwise prints the
            // elements inside brackets. This is what makes the scopes readable instead of showing
            // the array's identity.
            String text = prefix + this.getTokenType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSubject() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRefreshToken() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAccessKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSecret() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAudience() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.deepToString(this.getScopes()) + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717569594L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return text;
        }
    }
}
