package unnamed;

/** Listens to the web view a {@link WebViewRefHolder} holds (the holder keeps it weakly; no member is called). */
public interface WebViewListener {
}
