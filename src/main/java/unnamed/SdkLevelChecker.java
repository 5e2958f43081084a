package unnamed;

/**
 * Loads a level from a decoded value and compares requested values against it.
 * The level stays at 100 when the decoded value matches none of the known ones.
 */
public class SdkLevelChecker {
    private final int baseLevel = 100;  // level used when no decoded value matches
    private int level = baseLevel;
    private final boolean testMode = false;
    private final boolean productionMode = true;

    public SdkLevelChecker() {
        loadLevel();
    }

    private synchronized void loadLevel() {
        String raw = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (raw != null) {
            String encoded0 = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            if (raw.equals(encoded0)) {
                level = 7;
            } else {
                String encoded1 = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (raw.equals(encoded1)) {
                    level = 6;
                } else {
                    String encoded2 = StringDecoder.decode(
                            new byte[]{}, new byte[]{});
                    if (raw.equals(encoded2)) {
                        level = 5;
                    } else {
                        String encoded3 = StringDecoder.decode(
                                new byte[]{}, new byte[]{});
                        if (raw.equals(encoded3)) {
                            level = 4;
                        } else {
                            String encoded4 = StringDecoder.decode(
                                    new byte[]{}, new byte[]{});
                            if (raw.equals(encoded4)) {
                                level = 3;
                            } else {
                                String encoded5 = StringDecoder.decode(
                                        new byte[]{}, new byte[]{});
                                if (raw.equals(encoded5)) {
                                    level = 2;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true if the given value is at or above the loaded level.
     */
    public final boolean meetsLevel(int minRequired) {
        return minRequired >= level;
    }

    /**
     * Always returns true.
     */
    public final boolean isSupported() {
        return true;
    }

    /**
     * Always returns false.
     */
    public final boolean isRestricted() {
        return false;
    }
}
