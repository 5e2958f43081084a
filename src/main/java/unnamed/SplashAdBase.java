package unnamed;

/** The host's splash screen class, as the host config names it. */
public interface SplashAdBase {
}
