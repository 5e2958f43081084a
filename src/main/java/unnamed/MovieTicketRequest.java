/*
 * Mutable public fields with one alias pair: getUnlockCurrent and setUnlockCurrent read and write
 * episodeIndex, so both names always hold the same value.
 */
package unnamed;

/** The fields of a movie-ticket (episode unlock) request, as the play screen fills them. */
public class MovieTicketRequest {
    public int sourceType;
    public String dramaId;
    public int episodeIndex;
    public int episodeCount;
    public String taskTypeId;
    public Integer playDuration;
    public String remark;

    /** The unlocked episode: the request's episode index. */
    public int getUnlockCurrent() {
        return episodeIndex;
    }

    public void setUnlockCurrent(int unlockCurrent) {
        this.episodeIndex = unlockCurrent;
    }
}
