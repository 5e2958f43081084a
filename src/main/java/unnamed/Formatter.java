package unnamed;

/** A full-screen ad option the host may set (the app calls no member). */
public interface Formatter {
}
