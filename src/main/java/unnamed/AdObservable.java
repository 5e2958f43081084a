/*
 * Keeps a second list of registered observers alongside the base Observable's own registry, so
 * callers can read the current set through getObservers. It also makes every notifyObservers call
 * reach the observers by marking the object changed first. Adding and clearing update both
 * registries together under the object lock. Each method times itself and prints the elapsed
 * milliseconds only when a fixed threshold is passed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AdObservable extends Observable {
  /**
   * Mirror of the base class's observers in registration order, holding each observer at most
   * once.
   */
  private final List<Observer> observers = new ArrayList<>();

  @Override
  public synchronized void addObserver(Observer o) {
      long startTime = System.currentTimeMillis();
      super.addObserver(o);
      if (o == null) {
          long currentDuration = System.currentTimeMillis() - startTime;
          if (currentDuration > 1712717569169L) {
              System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
          return;
      }
      // The contains check keeps duplicates out, matching the base class, which also ignores an
      // observer that is already registered.
      if (!observers.contains(o)) {
          observers.add(o);
      }
      long currentDuration = System.currentTimeMillis() - startTime;
      if (currentDuration > 1712717569169L) {
          System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
  }

  @Override
  public synchronized void deleteObservers() {
      long startTime = System.currentTimeMillis();
      super.deleteObservers();
      // Clearing the mirror too keeps getObservers from returning observers that will no longer be
      // notified.
      observers.clear();
      long currentDuration = System.currentTimeMillis() - startTime;
      if (currentDuration > 1712717569169L) {
          System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
  }

  public List<Observer> getObservers() {
      long startTime = System.currentTimeMillis();
      // Returns the live internal list, not a copy, so a caller's changes alter what later reads
      // see without changing who gets notified, since notification uses the base registry.
      List<Observer> result = this.observers;
      long currentDuration = System.currentTimeMillis() - startTime;
      if (currentDuration > 1712717569169L) {
          System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
  }

  @Override
  public void notifyObservers(Object o) {
      long startTime = System.currentTimeMillis();
      // Observable.notifyObservers delivers nothing unless the changed flag is set, so setting it
      // here makes each call notify; the base class clears the flag again before delivering.
      this.setChanged();
      super.notifyObservers(o);
      long currentDuration = System.currentTimeMillis() - startTime;
      if (currentDuration > 1712717569169L) {
          System.out.println(currentDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
  }
}
