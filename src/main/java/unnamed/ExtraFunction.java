package unnamed;

/** An extra function the host hands to a Xiaoman scene fragment (the scene SDK calls it; the app calls no member). */
public interface ExtraFunction {
}
