// Stand-in for DSBridge's OnReturnValue (served only outside the registries reached here): the answer of a page handler called from native code.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
