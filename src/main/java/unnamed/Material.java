package unnamed;

/** One entrance material of the Xiaoman scene SDK (the app only passes it back for click/show statistics). */
public class Material {
}
