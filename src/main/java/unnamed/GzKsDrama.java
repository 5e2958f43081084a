/*
 * Plain data holders filled from the content page's episode and drama objects; the accessors only
 * read and write these fields.
 */
package unnamed;

/** One Kuaishou drama episode as the KS content page reports it, with its drama's detail. */
public class GzKsDrama {
    /**
     * The episode's own id as a string; detail.id is the drama's numeric id.
     */
    public String id;
    public int position;
    /**
     * getDurationMs hands this value back unconverted.
     */
    public long videoDuration;
    /** The SDK's own content item this was made from. */
    public Object contentItem;
    public KsDramaDetail detail;

    public long getDurationMs() {
        return videoDuration;
    }

    public static class KsDramaDetail {
        public long id;
        public String title;
        public String desc;
        public String coverUrl;
        public String authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public int heatType;
        public long heatNum;
        public boolean finished;
        public boolean locked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;

        /**
         * Accessors exist beside the public fields, so callers may use either; both reach the same
         * field.
         */
        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        /** The episode's number within its drama. */
        public int getEpisodeNum() {
            return episodeNumber;
        }

        public int getEpisodeIndex() {
            return episodeNumber;
        }
    }
}
