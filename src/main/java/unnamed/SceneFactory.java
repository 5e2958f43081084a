/*
 * Returns a new CacheLoader for the given scene id on every call.
 */
package unnamed;

public final class SceneFactory {
    public static CacheLoader createScene(String sceneId) {
        return new CacheLoader(sceneId);
    }
}
