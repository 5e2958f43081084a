// Stand-in for DSBridge's CompletionHandler (served only outside the registries reached here): how a native bridge method answers the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
