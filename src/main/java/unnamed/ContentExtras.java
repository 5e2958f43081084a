package unnamed;

/** Extra data a content request carries to its ad; hears its content loading error. */
public interface ContentExtras extends ContentLoadListener {
}
