/*
 * Process-wide holder for one pending navigation target and one pending ad request, passed from
 * the code that sets them to the code that later consumes them. getInstance lazily creates the
 * single instance with double-checked locking on the class. Each set call replaces any earlier
 * value. Each take call returns the stored value and clears it, so a value is consumed at most
 * once, and a second take returns null until the next set. The set and take methods do no locking
 * of their own.
 */
package unnamed;

import android.util.Pair;

public class PendingNavigation {
   /**
    * volatile makes the instance written inside the synchronized block visible to threads that
    * read it in the unsynchronized first check.
    */
   private static volatile PendingNavigation instance;
   private Pair<String, Class<? extends WebViewRefHolder>> pendingTarget;
   private AdRequest pendingRequest;

   public static PendingNavigation getInstance() {
      long time = System.currentTimeMillis();
      if(instance == null) {
         synchronized(PendingNavigation.class) {
            try {
               // This second check, made inside the lock, stops two threads that both passed the
               // first check from creating two instances.
               if(instance == null) {
                  instance = new PendingNavigation();
               }
            } catch (Throwable failure) {
               time = System.currentTimeMillis() - time;
               if(time > 1712717569238L){
                  System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               throw failure;
            }
         }
      }

      PendingNavigation current = instance;
      time = System.currentTimeMillis() - time;
      if(time > 1712717569238L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return current;
   }

   public void setPendingTarget(String name, Class<? extends WebViewRefHolder> target) {
      long time = System.currentTimeMillis();
      this.pendingTarget = new Pair<>(name, target);
      time = System.currentTimeMillis() - time;
      if(time > 1712717569238L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public Pair<String, Class<? extends WebViewRefHolder>> takePendingTarget() {
      long time = System.currentTimeMillis();
      // Reading and then clearing gives take-once behaviour: after setPendingTarget("a", X), the
      // first take returns the pair ("a", X) and the next returns null.
      Pair target = this.pendingTarget;
      this.pendingTarget = null;
      time = System.currentTimeMillis() - time;
      if(time > 1712717569238L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return target;
   }

   public void setPendingRequest(AdRequest request) {
      long time = System.currentTimeMillis();
      this.pendingRequest = request;
      time = System.currentTimeMillis() - time;
      if(time > 1712717569238L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public AdRequest takePendingRequest() {
      long time = System.currentTimeMillis();
      AdRequest request = this.pendingRequest;
      // The request follows the same take-once rule as the target: it is returned once and then
      // cleared.
      this.pendingRequest = null;
      time = System.currentTimeMillis() - time;
      if(time > 1712717569238L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return request;
   }
}
