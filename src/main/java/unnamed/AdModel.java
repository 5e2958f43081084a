package unnamed;

/**
 * Base of the beans reported whole by {@link ReportBuilder#uploadBean(AdModel)}; {@link JsonPropertyFilter} keeps
 * the fields of the concrete class.
 */
public abstract class AdModel {
}
