package unnamed;

/** The ad display service's base type ({@link AdDisplayListener}); the app calls no member of its own. */
public interface AdCallback3 {
}
