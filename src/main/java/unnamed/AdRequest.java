package unnamed;

/** A request PendingNavigation keeps until the next page takes it (no member is called). */
public interface AdRequest {
}
