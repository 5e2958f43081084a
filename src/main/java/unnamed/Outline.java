package unnamed;

/** 广告记录的分组：章 / 节 / 段 */
public class Outline {

    public static class Chapter {
    }

    public static class Section {
    }

    public static class Span {
    }
}
