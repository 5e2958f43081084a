/*
 * Holds one drama entry's viewing progress as a fastjson-mapped record. Its display values come
 * from whichever source object is attached, with gzdpDrama checked before gzKsDrama. getEpisode
 * and isEpisodeLocked treat the episodes list as 1-based by position, while the max-finished and
 * max-locked queries go by each Episode's episodeIndex value. copyItem builds a new record: it
 * copies each Episode, fills a zero heatNum from the drama id's hash, and recomputes the finished
 * counters from the copied list instead of taking them from the source.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class DramaItem2 {
    /**
     * 是否是完结状态的最大值
     */
    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;
    /**
     * 是否完结状态
     */
    @JSONField(name = "isFinishedNum")
    public int finishedNum;

    @JSONField(name = "heatType")
    public int heatType;
    @JSONField(name = "heatNum")
    public long heatNum;


    /**
     * 最后的观看的剧集
     */
    @JSONField(name = "lastViewNo")
    public int lastViewNo;

    /**
     * 最后观看的时间
     */
    @JSONField(name = "lastViewTime")
    public String lastViewTime;

    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;
    @JSONField(name = "finishEpisodes")
    public List<String> finishEpisodes;
    @JSONField(name = "indexUnlock")
    public int indexUnlock;
    @JSONField(name = "gzType")
    public int gzType;

    /**
     * Starts at -1 and keeps that value unless the JSON or copyItem sets it.
     */
    @JSONField(name = "receiveFinishAwardNo")
    public int receiveFinishAwardNo = -1;


    @JSONField(name = "episode")
    public List<Episode> episodes;

    @JSONField(name = "viewOrder")
    public int viewOrder;

    @JSONField(name = "gzdpDrama")
    public DramaItem gzdpDrama;
    @JSONField(name = "gzKSDrama")
    public GzKsDrama gzKsDrama;

    /**
     * Fields marked serialize = false are left out when fastjson writes this object, and copyItem
     * does not carry them over, so a copy has them null.
     */
    @JSONField(serialize = false)
    public Integer transientIndex;
    /**
     * Defaults to 1 when the JSON does not set it.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    @JSONField(serialize = false)
    public String localTag;
    @JSONField(serialize = false)
    public String localKey;

    /**
     * Maps a hash into 0..9999 by absolute value and remainder; for example, a hash of -123456
     * gives 123456 % 10000 = 3456.
     */
    public static long toHeatNum(int hash) {
        return Math.abs(hash) % 10000;
    }


    public static DramaItem2 copyItem(DramaItem2 item) {
        DramaItem2 copy = new DramaItem2();
        // DramaItem.copy gives the copy its own gzdpDrama object, while gzKsDrama below is shared
        // by reference. A heatNum of 0 is then replaced by toHeatNum of the drama id's hash, which
        // relies on getDramaId() returning non-null.
        copy.gzdpDrama = item.gzdpDrama == null ? null : DramaItem.copy(item.gzdpDrama);
        // fix heatNum
        copy.heatNum = item.heatNum == 0 ? toHeatNum(item.getDramaId().hashCode()) : item.heatNum;

        copy.heatType = item.heatType;
        copy.lastViewNo = item.lastViewNo;
        copy.lastViewTime = item.lastViewTime;
        // The unlockEpisodes and finishEpisodes lists are shared with the source, not copied, so
        // changing one record's list changes the other's.
        copy.unlockEpisodes = item.unlockEpisodes;
        copy.finishEpisodes = item.finishEpisodes;
        copy.indexUnlock = item.indexUnlock;
        copy.gzType = item.gzType;
        copy.receiveFinishAwardNo = item.receiveFinishAwardNo;
        // Each Episode is copied separately, so locking or finishing an episode in the copy leaves
        // the source untouched; a null list stays null.
        if (item.episodes != null) {
            List<Episode> episodes = new ArrayList<>();
            for (Episode episode : item.episodes) {
                Episode copyEpisode = Episode.copyEpisode(episode);
                episodes.add(copyEpisode);
            }
            copy.episodes = episodes;
        }
        // Must run after episodes is set, because both counters are recomputed from the copied
        // list. For example, finished episodes with episodeIndex 2 and 5 give finishedNum 2 and
        // finishedMaxNum 5; with no list both are 0.
        copy.finishedNum = copy.countFinishedEpisodes();
        copy.finishedMaxNum = copy.getMaxFinishedEpisode();
        copy.viewOrder = item.viewOrder;
        copy.gzKsDrama = item.gzKsDrama;
        copy.dramaSourceType = item.dramaSourceType;
        return copy;
    }

    /**
     * Counts episodes whose locked flag is false; 0 when the list is null.
     */
    public int countUnlockedEpisodes() {
        int count = 0;

        if (episodes != null) {
            for (Episode episode : episodes) {
                if (!episode.locked) {
                    count += 1;
                }
            }
        }

        return count;
    }

    /**
     * Returns gzdpDrama.current when that source is set, otherwise gzKsDrama's
     * detail.episodeNumber, so detail must then be non-null. Returns 0 when neither source is set;
     * the stored heatType field is not read here.
     */
    public int getHeatType() {
        if (gzdpDrama != null) {
            return gzdpDrama.current;
        } else if (gzKsDrama != null) {
            return gzKsDrama.detail.episodeNumber;
        }
        return 0;
    }

    /**
     * Uses the same source order as getHeatType and returns that source's id; -1 marks that no
     * source is attached.
     */
    public long getHeatNumber() {
        if (gzdpDrama != null) {
            return gzdpDrama.id;
        } else if (gzKsDrama != null) {
            return gzKsDrama.detail.id;
        }
        return -1;
    }

    /**
     * Falls through to the second source, then to an empty string, whenever a link in the chain is
     * null, so callers never get null.
     */
    public String getDramaTitle() {
        if (gzdpDrama != null && gzdpDrama.desc != null) {
            return gzdpDrama.desc;
        } else if (gzKsDrama != null && gzKsDrama.detail != null && gzKsDrama.detail.desc != null) {
            return gzKsDrama.detail.desc;
        }
        return "";
    }

    /**
     * Goes by each episode's episodeIndex value, not its list position; 0 means there is no
     * finished episode or no list.
     */
    public int getMaxFinishedEpisode() {
        int max = 0;
        List<Episode> list = episodes;
        if (list != null) {
            for (Episode episode : list) {
                if (episode.finished && episode.episodeIndex > max) {
                    max = episode.episodeIndex;
                }
            }
        }
        return max;
    }

    /**
     * Works like getMaxFinishedEpisode but over locked episodes; 0 when none is locked.
     */
    public int getMaxLockedEpisode() {
        int max = 0;
        List<Episode> list = episodes;
        if (list != null) {
            for (Episode episode : list) {
                if (episode.locked && episode.episodeIndex > max) {
                    max = episode.episodeIndex;
                }
            }
        }
        return max;
    }

    /**
     * segment is 1-based, so segment 1 returns the first element. 0, negatives or values above the
     * size give null; with 3 episodes, segment 4 fails the size check and gives null.
     */
    public Episode getEpisode(int segment) {
        if (episodes == null) {
            return null;
        }
        if (segment - 1 >= 0 && episodes.size() > segment - 1) {
            return episodes.get(segment - 1);
        }
        return null;
    }

    /**
     * For a gzdpDrama source the count is the size of the local list. For a gzKsDrama source it is
     * the total reported in its detail, however many episodes are held here.
     */
    public int getEpisodeCount() {
        if (gzdpDrama != null) {
            if (episodes == null) {
                return 0;
            }
            return episodes.size();
        } else if (gzKsDrama != null) {
            return gzKsDrama.detail.totalEpisodeCount;
        }
        return 0;
    }

    /**
     * The id is the attached source's title field, or an empty string when no source is attached.
     */
    public String getDramaId() {
        if (gzdpDrama != null) {
            return gzdpDrama.title;
        } else if (gzKsDrama != null) {
            return gzKsDrama.detail.title;
        }
        return "";
    }

    /**
     * segment is 1-based with no range check, so it must lie between 1 and episodes.size() or
     * List.get throws; a null list reads as unlocked.
     */
    public boolean isEpisodeLocked(int segment) {
        boolean isLock = false;
        if (episodes != null) {
            isLock = episodes.get(segment - 1).locked;
        }
        return isLock;
    }

    /**
     * Null-safe like getDramaTitle: returns the cover image of the first source that has one, else
     * an empty string.
     */
    public String getDramaUrl() {
        if (gzdpDrama != null && gzdpDrama.coverImage != null) {
            return gzdpDrama.coverImage;
        } else if (gzKsDrama != null && gzKsDrama.detail != null && gzKsDrama.detail.coverUrl != null) {
            return gzKsDrama.detail.coverUrl;
        }
        return "";
    }

    /**
     * Counts finished episodes; copyItem stores this as finishedNum.
     */
    public int countFinishedEpisodes() {
        int count = 0;

        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.finished) {
                    count += 1;
                }
            }
        }
        return count;
    }


    @Override
    public String toString() {
        // Shows only some fields; heatType, finishEpisodes and the counters are left out.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + gzdpDrama + StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodes + StringDecoder.decode(new byte[]{}, new byte[]{}) + indexUnlock + StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes + "}";
    }

    /**
     * One episode's lock and finish state; instances sort in ascending order of episodeIndex.
     */
    public static class Episode implements Comparable<Episode> {
        @JSONField(name = "episode")
        public String episodeTitle;
        @JSONField(name = "isLock")
        public boolean locked;
        @JSONField(name = "episodeIndex")
        public Integer episodeIndex;
        @JSONField(name = "isFinished")
        public boolean finished;

        /**
         * Builds an episode whose title is built around the index; finished stays false.
         */
        public static Episode createEpisode(int index, boolean locked) {
            Episode episode = new Episode();
            episode.episodeIndex = index;
            episode.episodeTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{});
            episode.locked = locked;
            return episode;
        }

        public static Episode copyEpisode(Episode episode) {
            Episode copy = new Episode();
            copy.episodeIndex = episode.episodeIndex;
            copy.episodeTitle = episode.episodeTitle;
            copy.locked = episode.locked;
            copy.finished = episode.finished;
            return copy;
        }

        /**
         * 按从小到大的顺序
         */
        @Override
        public int compareTo(Episode other) {
            // Unboxes both episodeIndex values, so neither may be null.
            return episodeIndex.compareTo(other.episodeIndex);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeIndex +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + locked +
                    "}";
        }

    }

}
