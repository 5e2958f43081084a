/*
 * Immutable record of a count, a ratio and a timestamp, each set once in the constructor and read
 * back through timed getters.
 */
package unnamed;

public class Measurement {
   private final long timestamp;
   private final int count;

   /**
    * The argument order (count, ratio, timestamp) differs from the order the fields are declared
    * in, so callers must pass the count first and the timestamp last.
    */
   public Measurement(int count, double ratio, long timestamp) {
      this.count = count;
      this.ratio = ratio;
      this.timestamp = timestamp;
   }

   /**
    * Although it is declared after the constructor, this final field is still assigned exactly
    * once in it, like the other two.
    */
   private final double ratio;

   public double getRatio() {
      long time = System.currentTimeMillis();
      double ratio = this.ratio;
      long now = System.currentTimeMillis();
      time = now - time;
      if(time > 1712717569224L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return ratio;
   }

   public long getTimestamp() {
      long time = System.currentTimeMillis();
      long timestamp = this.timestamp;
      long now = System.currentTimeMillis();
      time = now - time;
      if(time > 1712717569224L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return timestamp;
   }

   public int getCount() {
      long time = System.currentTimeMillis();
      int count = this.count;
      long now = System.currentTimeMillis();
      time = now - time;
      if(time > 1712717569224L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return count;
   }
}
