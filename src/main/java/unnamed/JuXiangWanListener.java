package unnamed;

/** Listens to the JuXiangWan scene SDK (the scene SDK calls it; the app calls no member). */
public interface JuXiangWanListener {
}
