package unnamed;

/** A full-screen ad option the host may set; hears its content loading error. */
public interface Resolver extends ContentLoadListener {
}
