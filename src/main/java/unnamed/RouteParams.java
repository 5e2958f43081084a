/*
 * A plain holder whose four public string fields are written and read directly, with no checks or
 * defaults.
 */
package unnamed;

/** The content page a route JSON opens (IntentRouter): the four extras ContentActivity is started with. */
public class RouteParams {
    public String firstExtra;
    public String secondExtra;
    public String thirdExtra;
    public String fourthExtra;
}
