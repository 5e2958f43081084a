/*
 * Holds one drama's metadata as a fastjson-mapped bean, with each annotated public field bound to
 * the JSON key named in its @JSONField. A new item starts with status at STATUS_OFF and current at
 * 1, and those values stay until JSON or a caller overwrites them. copy builds a fresh item from
 * another one, and toString joins decoded label strings with most field values.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

// 剧集信息
public class DramaItem {
    /**
     * These two constants name the status values, and the field defaults to STATUS_OFF; nothing
     * here limits status to them, so any int read from JSON is kept as it is.
     */
    public static final int
        STATUS_ON = 1,
        STATUS_OFF = 0;
    @JSONField(name = "id")
    public long id;

    // 标题
    @JSONField(name = "title")
    public String title;

    // 封面图片
    @JSONField(name = "coverImage")
    public String coverImage;

    // 状态
    @JSONField(name = "status")
    public int status = STATUS_OFF;

    // 集数
    @JSONField(name = "total")
    public int total;

    // 当前在看第几集
    @JSONField(name = "current")
    public int current = 1;

    // 类型
    @JSONField(name = "type")
    public String type;

    // 描述
    @JSONField(name = "desc")
    public String desc;

    // 剧本名
    @JSONField(name = "scriptName")
    public String scriptName;

    // 作者
    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    // 上线时间
    @JSONField(name = "releaseTime")
    public String releaseTime;

    // 原sdk对象
    @JSONField(name = "csjDPDrama")
    public Object csjDPDrama;

    // the money one episode of the drama earns (the home grid shows it times the episode award)
    public double money;

    /**
     * Builds a new item field by field from dramaItem, and a null argument throws
     * NullPointerException on the first read. current is reset to 1 instead of copied, and
     * releaseTime and money are never assigned, so they keep null and 0.0. Strings and csjDPDrama
     * are copied as references, so the copy shares the same SDK object as its source.
     */
    public static DramaItem copy(DramaItem dramaItem) {
        DramaItem copy = new DramaItem();
        copy.id = dramaItem.id;
        copy.title = dramaItem.title;
        copy.coverImage = dramaItem.coverImage;
        copy.status = dramaItem.status;
        copy.total = dramaItem.total;
        copy.current = 1;
        copy.type = dramaItem.type;
        copy.desc = dramaItem.desc;
        copy.scriptName = dramaItem.scriptName;
        copy.scriptAuthor = dramaItem.scriptAuthor;
        copy.csjDPDrama = dramaItem.csjDPDrama;
        return copy;
    }

    /**
     * Concatenates each decoded label with the matching value for id, title, coverImage, status,
     * total, current, type, desc, scriptName and scriptAuthor, in that order. String values are
     * followed by a single quote and the result ends with a closing brace. releaseTime, csjDPDrama
     * and money are left out.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[] {  },
                new byte[] {  }) + id +
                StringDecoder.decode(new byte[] {  },
                        new byte[] {  }) +
                title + '\'' +
                StringDecoder.decode(new byte[] {  },
                        new byte[] {  }) +
                coverImage + '\'' +
                StringDecoder.decode(new byte[] {  },
                        new byte[] {  }) +
                status +
                StringDecoder.decode(new byte[] {  },
                        new byte[] {  }) +
                total +
                StringDecoder.decode(new byte[] {  },
                        new byte[] {  }) +
                current +
                StringDecoder.decode(new byte[] {  },
                        new byte[] {  }) +
                type + '\'' +
                StringDecoder.decode(new byte[] {  },
                        new byte[] {  }) +
                desc + '\'' +
                StringDecoder.decode(new byte[] {  },
                        new byte[] {  }) +
                scriptName + '\'' +
                StringDecoder.decode(new byte[] {  },
                        new byte[] {  }) +
                scriptAuthor + '\'' +
                '}';
    }
}
