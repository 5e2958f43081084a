/*
 * Generic single-method contract that maps an A to an R.
 */
package unnamed;

/** A function of one argument. */
public interface OneArgFunction<A, R> {
    R invoke(A arg);
}
