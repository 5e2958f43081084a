/*
 * Models a tube entry whose fields map to JSON keys of the same names through fastjson's JSONField
 * annotations. It also offers a copy helper and a labelled toString.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TubeInfo {

    @JSONField(name = "kSTubeDetailParam")
    public Object kSTubeDetailParam;
    @JSONField(name = "isFinished")
    public boolean isFinished;
    @JSONField(name = "playCount")
    public long playCount;
    @JSONField(name = "tubeId")
    public long tubeId;
    @JSONField(name = "unlockEpisodeCount")
    public int unlockEpisodeCount;
    @JSONField(name = "tubeName")
    public String tubeName;
    @JSONField(name = "coverUrl")
    public String coverUrl;
    @JSONField(name = "totalEpisodeCount")
    public int totalEpisodeCount;
    @JSONField(name = "freeEpisodeCount")
    public int freeEpisodeCount;
    @JSONField(name = "authorId")
    public String authorId;
    @JSONField(name = "authorName")
    public String authorName;

    /**
     * Builds a shallow field-by-field copy: string references are shared, primitives are
     * duplicated, and kSTubeDetailParam stays null in the result; a null item throws
     * NullPointerException.
     */
    public static TubeInfo copy(TubeInfo item){
        TubeInfo info = new TubeInfo();
        info.authorId = item.authorId;
        info.authorName = item.authorName;
        info.tubeId = item.tubeId;
        info.tubeName = item.tubeName;
        info.totalEpisodeCount = item.totalEpisodeCount;
        info.playCount = item.playCount;
        info.coverUrl = item.coverUrl;
        info.isFinished = item.isFinished;
        info.freeEpisodeCount = item.freeEpisodeCount;
        info.unlockEpisodeCount = item.unlockEpisodeCount;
        return info;
    }

    @Override
    public String toString() {
        // Puts a label before each field, ends each string field with an apostrophe and closes the
        // whole with a brace; null fields print as the word null through string concatenation.
        return unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + authorId + '\'' + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + authorName + '\'' + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeId + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeName + '\'' + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodeCount + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + playCount + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + coverUrl + '\'' + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + isFinished + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + freeEpisodeCount + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodeCount + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + kSTubeDetailParam + '}';
    }
}
