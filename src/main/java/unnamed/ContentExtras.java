package unnamed;

/** Extra data a content request carries to its ad (the app reads no member). */
public interface ContentExtras {
}
