/*
 * A plain data holder with public fields. The no-argument constructor leaves both strings null and
 * isMatch false.
 */
package unnamed;

/** One A/B test the user was matched into (or not): the test's owner and name, reported once per key. */
public class TestMatchInfo {
    public String owner;
    public String testName;
    public boolean isMatch;

    public TestMatchInfo() {
    }

    public TestMatchInfo(String owner, String testName, boolean isMatch) {
        this.owner = owner;
        this.testName = testName;
        this.isMatch = isMatch;
    }

    @Override
    public String toString() {
        // Prints all three fields, and null fields print as "null".
        return "TestMatchInfo{owner=" + owner + ", testName=" + testName + ", isMatch=" + isMatch + "}";
    }
}
