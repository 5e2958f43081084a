package unnamed;

/** 一条上报数据（请求、缓存、命中等统计字段） */
public class ReportData extends AdPositionConfig {
}
