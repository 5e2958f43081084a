/*
 * Holds a mutable string key and value, and each accessor prints its own elapsed time when that
 * time exceeds a fixed limit.
 */
package unnamed;

public class KeyValuePair {
   /**
    * Both fields start as empty strings, but the constructor always overwrites them, so a null
    * argument leaves the field null rather than empty.
    */
   private String key = "";
   private String value = "";

   public KeyValuePair(String key, String value) {
      this.key = key;
      this.value = value;
   }

   public String getKey() {
      // Each accessor reads the clock before and after the field access, and the print branch runs
      // only when the difference exceeds the constant.
      long time = System.currentTimeMillis();
      String key = this.key;
      time = System.currentTimeMillis() - time;
      if(time > 1712717569247L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return key;
   }

   public void setKey(String key) {
      long time = System.currentTimeMillis();
      this.key = key;
      time = System.currentTimeMillis() - time;
      if(time > 1712717569247L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public void setValue(String value) {
      long time = System.currentTimeMillis();
      this.value = value;
      time = System.currentTimeMillis() - time;
      if(time > 1712717569247L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public String getValue() {
      long time = System.currentTimeMillis();
      String value = this.value;
      time = System.currentTimeMillis() - time;
      if(time > 1712717569247L){
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return value;
   }
}
