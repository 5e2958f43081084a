/*
 * Plain public fields with no checks. The boxed dramaId and progress can be null when absent,
 * unlike the primitive fields, which default to 0.
 */
package unnamed;

/**
 * A receive-award answer: the added amount and the new balance state, as DataCenter parses and fills it.
 */
public class AwardBean {
    // added amount; the new balance values mirror UserProfile2's balance part
    public double amount;
    public double rate;
    public int times;
    public int count;
    public int awardCount;
    public Long dramaId;
    public Integer progress;
    public double awardId;
    // the formatted award and amount texts
    public String resultText;
    public String result;
    public double redpacketPrice;
    public DramaItem2 dramaItem;
    // the user's state after the award (the success dialogs show it)
    public String userId;
    public String accountName;
    public long expValue;
    public long userExp;
    public int userLevel;
    public double awardBalance;
    public double balance;
    public double totalBalance;
    public DramaItem2 membership;
    public int continuousDays;

    /**
     * Returns the red-packet price, not amount, so callers asking for the price never see the
     * added amount.
     */
    public double getPrice() {
        return redpacketPrice;
    }
}
