package unnamed;

/** 竞价区间信息的查询 */
public class ZoneLookup {

    public static class ZoneInfo {
    }
}
