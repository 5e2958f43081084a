// Stand-in for the Kuaishou content SDK's tube (drama) model (vendor SDK, not served by the registries).
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
    private String authorId = "";
    private String authorName = "";
    private long tubeId;
    private String tubeName = "";
    private int totalEpisodeCount;
    private long playCount;
    private String coverUrl = "";
    private boolean finished;
    private int freeEpisodeCount;
    private int unlockEpisodeCount;

    public KSTubeChannelData() {
    }

    public KSTubeChannelData(long tubeId, String tubeName, int totalEpisodeCount, boolean finished, long playCount) {
        this.tubeId = tubeId;
        this.tubeName = tubeName;
        this.totalEpisodeCount = totalEpisodeCount;
        this.finished = finished;
        this.playCount = playCount;
        this.authorId = "author" + tubeId;
        this.authorName = "Studio " + tubeId;
    }

    public String getAuthorId() { return authorId; }
    public String getAuthorName() { return authorName; }
    public long getTubeId() { return tubeId; }
    public String getTubeName() { return tubeName; }
    public int getTotalEpisodeCount() { return totalEpisodeCount; }
    public long getPlayCount() { return playCount; }
    public String getCoverUrl() { return coverUrl; }
    public boolean isFinished() { return finished; }
    public int getFreeEpisodeCount() { return freeEpisodeCount; }
    public int getUnlockEpisodeCount() { return unlockEpisodeCount; }

    public void setFreeEpisodeCount(int n) { freeEpisodeCount = n; }
    public void setUnlockEpisodeCount(int n) { unlockEpisodeCount = n; }

    KSTubeChannelData copy() {
        KSTubeChannelData d = new KSTubeChannelData(tubeId, tubeName, totalEpisodeCount, finished, playCount);
        d.authorId = authorId;
        d.authorName = authorName;
        d.coverUrl = coverUrl;
        d.freeEpisodeCount = freeEpisodeCount;
        d.unlockEpisodeCount = unlockEpisodeCount;
        return d;
    }

    /** A copy carrying the page's free/unlock episode counts. */
    public KSTubeChannelData withCounts(int free, int unlock) {
        KSTubeChannelData d = copy();
        d.freeEpisodeCount = free;
        d.unlockEpisodeCount = unlock;
        return d;
    }

    @Override
    public String toString() {
        return "KSTubeChannelData{tubeId=" + tubeId + ", tubeName=" + tubeName + ", total=" + totalEpisodeCount + "}";
    }
}
