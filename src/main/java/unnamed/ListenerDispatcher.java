package unnamed;

import java.util.Enumeration;

public class ListenerDispatcher implements ResourceChecker {
  // Hands the request to the first registered handler that accepts it and posts the result.
  @Override
  public boolean dispatch(CheckRequest request) {
    Enumeration e = AppServices.get().handlers.elements();
    if (e != null) {
      while (e.hasMoreElements()) {
        CheckHandler element = (CheckHandler) e.nextElement();
        if (element != null) {
          if (element.dispatch(request)) {
            EventBus2.post(new CheckResult(0L, false, request.url, null));
            return true;
          }
        }
      }
    }
    return false;
  }
}
