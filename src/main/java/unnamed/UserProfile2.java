/*
 * Plain data holder for a user's account state, bound to JSON by fastjson: ticket, experience and
 * balance figures, level, daily tasks, unlocked episodes, viewing records and several flags.
 * Fields marked with JSONField map to those fixed keys, and the others use their own field names.
 * The class has no logic, so any checks on the values are left to the code that fills or reads it.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserProfile2 {

    /**
     * Decoded once, when the class is initialized.
     */
    public static final String ENCODING = StringDecoder.decode(new byte[]{}, new byte[]{});
    public DramaItem2.Episode membershipDetail;

    public String userId;
    public String nickName;
    public String accountName;

    public DramaItem2 membership;

    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    @JSONField(name = "awardMovieTicket")
    public int awardMovieTicket;
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "awardExp")
    public long awardExp;
    /**
     * The balances are doubles, so amounts are held as binary floating point.
     */
    @JSONField(name = "awardBalance")
    public double awardBalance;
    @JSONField(name = "balance")
    public double balance;//余额
    @JSONField(name = "totalBalance")
    public double totalBalance;
    @JSONField(name = "userLevel")
    public int userLevel;//用户等级
    @JSONField(name = "adTimes")
    public int adTimes;
    @JSONField(name = "addTimes")
    public int addTimes;

    @JSONField(name = "everydayTasks")
    public List<UserInfo3.ResponseCode> everydayTasks;//每日任务列表
    /**
     * Without JSONField, this binds to the key spelled like the field.
     */
    public int continuousDays;
    @JSONField(name = "currUnlockEpisodes")
    public List<Integer> currUnlockEpisodes;

    /**
     * The explicit false matches the Java default. A JSON document that omits this key leaves it
     * false.
     */
    public boolean adEnabled = false;
    public boolean signedToday;
    public boolean vipActive;
    public boolean rewarded;

    public boolean pendingSync = false;
    public boolean flagged;

    @JSONField(name = "userStatisticalData")
    public UserInfo3.UserStatistics statistics;

    @JSONField(name = "viewDramaDetails")
    public List<UserInfo3.DramaViewRecord> viewDramaDetails;

}
