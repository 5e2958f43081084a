/*
 * Holds ten mutable fields (three ints, two longs, four booleans, a String label and an
 * AdPositionConfig policy) behind getters and setters, plus value-based equals, hashCode and
 * toString over all ten. Every public method uses the same timing pattern: it reads
 * System.currentTimeMillis() at entry, does its work, subtracts to get the elapsed time, and
 * prints that value with a StringDecoder.decode result only when it is above a fixed constant.
 * equals, hashCode and toString read fields through the getters rather than directly, so each of
 * them also runs those getters' own timing checks. No method synchronizes, and running is the only
 * volatile field.
 */
package unnamed;

/**
 * Plain data holder. Every accessor measures its own run time and prints it,
 * followed by a decoded message, when it exceeds a fixed threshold.
 */
public class AdDataHolder {
   private int retryCount;

   private String label;

   private long durationMillis;
   /**
    * Compared and hashed through AdPositionConfig's own equals and hashCode, so those two must
    * agree for this class's equality and hashing to stay consistent.
    */
   private AdPositionConfig policy;


   private int maxSize;



   private boolean strict;

   private int level;



   private boolean enabled;



   private long timestamp;



   /**
    * Marked volatile so a value written by setRunning on one thread is seen by isRunning on
    * another without locking; the other nine fields get no such guarantee.
    */
   private volatile boolean running;


   /**
    * Setters store the value as given with no range or null checks, so negative counts or a null
    * label are accepted and later treated as ordinary values by equals and hashCode.
    */
   public void setRetryCount(int retryCount) {
      long start = System.currentTimeMillis();
      this.retryCount = retryCount;
      long elapsed = System.currentTimeMillis() - start;
      // The elapsed time is compared with a fixed long constant, and the message is printed only
      // when it is strictly greater; otherwise the method has no effect beyond its assignment.
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Copies the volatile flag into a local first, so the value returned is the single snapshot
    * taken before the timing check.
    */
   public boolean isRunning() {
      long start = System.currentTimeMillis();
      boolean value = this.running;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setLabel(String label) {
      long start = System.currentTimeMillis();
      this.label = label;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setEnabled(boolean enabled) {
      long start = System.currentTimeMillis();
      this.enabled = enabled;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Compares field by field and returns at the first difference, in this order: timestamp,
    * durationMillis, level, maxSize, running, enabled, strict, retryCount, label, policy; every
    * return path runs the timing check before returning.
    */
   public boolean equals(Object o) {
      long start = System.currentTimeMillis();
      // Same-reference shortcut: true with no field reads at all.
      if (o == this) {
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1712717569202L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

         return true;
      } else if (!(o instanceof AdDataHolder)) {
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1712717569202L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

         return false;
      } else {
         AdDataHolder other = (AdDataHolder)o;
         // Asks the other object, not this one, whether it accepts the comparison, so a subclass
         // that overrides canEqual to reject plain AdDataHolder instances makes equality fail in
         // both directions and keeps it symmetric.
         if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569202L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getTimestamp() != other.getTimestamp()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569202L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getDurationMillis() != other.getDurationMillis()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569202L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getLevel() != other.getLevel()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569202L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getMaxSize() != other.getMaxSize()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569202L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.isRunning() != other.isRunning()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569202L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.isEnabled() != other.isEnabled()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569202L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.isStrict() != other.isStrict()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569202L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else if (this.getRetryCount() != other.getRetryCount()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569202L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return false;
         } else {
            // Null-aware comparison: two null labels count as equal, a null against a non-null is
            // unequal, and otherwise String.equals decides.
            String thisLabel = this.getLabel();
            String otherLabel = other.getLabel();
            if (thisLabel == null) {
               if (otherLabel != null) {
                  long elapsed = System.currentTimeMillis() - start;
                  if (elapsed > 1712717569202L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                  }

                  return false;
               }
            } else if (!thisLabel.equals(otherLabel)) {
               long elapsed = System.currentTimeMillis() - start;
               if (elapsed > 1712717569202L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
               }

               return false;
            }

            // Same null rule as label: both null matches, and otherwise equality depends on
            // AdPositionConfig.equals of this object's policy.
            AdPositionConfig thisPolicy = this.getPolicy();
            AdPositionConfig otherPolicy = other.getPolicy();
            if (thisPolicy == null) {
               if (otherPolicy != null) {
                  long elapsed = System.currentTimeMillis() - start;
                  if (elapsed > 1712717569202L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                  }

                  return false;
               }
            } else if (!thisPolicy.equals(otherPolicy)) {
               long elapsed = System.currentTimeMillis() - start;
               if (elapsed > 1712717569202L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
               }

               return false;
            }

            // Reached only when all ten fields matched.
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717569202L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return true;
         }
      }
   }

   /**
    * Uses exactly the ten fields that equals compares, so objects that are equal always get the
    * same hash; int arithmetic wraps silently on overflow, which is expected here.
    */
   public int hashCode() {
      long start = System.currentTimeMillis();
      long value = this.getTimestamp();
      // Folds a 64-bit long into 32 bits by XOR-ing its high half onto its low half, then seeds
      // the running total with 59. For a timestamp of 4294967298 (high half 1, low half 2), 2 XOR
      // 1 gives 3, so result starts at 62.
      int result = (int)(value ^ value >>> 32) + 59;
      value = this.getDurationMillis();
      // Each later field is added after multiplying the total by 59, so the position of a field
      // affects the hash: swapping level and maxSize values usually changes the result.
      result = result * 59 + (int)(value ^ value >>> 32);
      result = result * 59 + this.getLevel();
      result = result * 59 + this.getMaxSize();
      // Booleans contribute 79 for true and 97 for false. With timestamp, durationMillis, level
      // and maxSize all zero and running false, the total so far is 59, then 3481, 205379,
      // 12117361, and then 12117361 times 59 plus 97, which is 714924396.
      result = result * 59 + (this.isRunning() ? 79 : 97);
      result = result * 59 + (this.isEnabled() ? 79 : 97);
      result = result * 59 + (this.isStrict() ? 79 : 97);
      result = result * 59 + this.getRetryCount();
      String label = this.getLabel();
      // A null label contributes the constant 43 instead of calling hashCode, so a null field
      // never throws here.
      int hash = result * 59 + (label == null ? 43 : label.hashCode());
      AdPositionConfig policy = this.getPolicy();
      // A null policy likewise contributes 43; a non-null one contributes
      // AdPositionConfig.hashCode.
      hash = hash * 59 + (policy == null ? 43 : policy.hashCode());
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return hash;
   }

   public boolean isEnabled() {
      long start = System.currentTimeMillis();
      boolean value = this.enabled;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public long getTimestamp() {
      long start = System.currentTimeMillis();
      long value = this.timestamp;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setStrict(boolean strict) {
      long start = System.currentTimeMillis();
      this.strict = strict;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public int getLevel() {
      long start = System.currentTimeMillis();
      int value = this.level;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public long getDurationMillis() {
      long start = System.currentTimeMillis();
      long value = this.durationMillis;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Stores the reference itself, so later changes made through the caller's AdPositionConfig
    * object are visible here and alter equals and hashCode results.
    */
   public void setPolicy(AdPositionConfig policy) {
      long start = System.currentTimeMillis();
      this.policy = policy;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public int getRetryCount() {
      long start = System.currentTimeMillis();
      int value = this.retryCount;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setLevel(int level) {
      long start = System.currentTimeMillis();
      this.level = level;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public void setMaxSize(int maxSize) {
      long start = System.currentTimeMillis();
      this.maxSize = maxSize;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public boolean isStrict() {
      long start = System.currentTimeMillis();
      boolean value = this.strict;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Writes the volatile field, so a thread that later calls isRunning sees this value.
    */
   public void setRunning(boolean running) {
      long start = System.currentTimeMillis();
      this.running = running;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public AdPositionConfig getPolicy() {
      long start = System.currentTimeMillis();
      AdPositionConfig value = this.policy;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public String getLabel() {
      long start = System.currentTimeMillis();
      String value = this.label;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   /**
    * Returns true for any AdDataHolder, including subclasses, and false for null or other types;
    * equals calls it on the other object to decide whether a comparison is allowed at all.
    */
   public boolean canEqual(Object o) {
      long start = System.currentTimeMillis();
      boolean result = o instanceof AdDataHolder;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return result;
   }

   public void setTimestamp(long timestamp) {
      long start = System.currentTimeMillis();
      this.timestamp = timestamp;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   public int getMaxSize() {
      long start = System.currentTimeMillis();
      int value = this.maxSize;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      return value;
   }

   public void setDurationMillis(long durationMillis) {
      long start = System.currentTimeMillis();
      this.durationMillis = durationMillis;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

   }

   /**
    * Builds one string of eleven StringDecoder.decode pieces alternating with the ten field
    * values, in the order timestamp, durationMillis, level, maxSize, label, policy, running,
    * enabled, strict, retryCount.
    */
   public String toString() {
      long start = System.currentTimeMillis();
      // String concatenation turns a null label or policy into the text null rather than throwing,
      // and a non-null policy is rendered through its own toString.
      String result = StringDecoder.decode(new byte[0], new byte[0]) + this.getTimestamp() + StringDecoder.decode(new byte[0], new byte[0]) + this.getDurationMillis() + StringDecoder.decode(new byte[0], new byte[0]) + this.getLevel() + StringDecoder.decode(new byte[0], new byte[0]) + this.getMaxSize() + StringDecoder.decode(new byte[0], new byte[0]) + this.getLabel() + StringDecoder.decode(new byte[0], new byte[0]) + this.getPolicy() + StringDecoder.decode(new byte[0], new byte[0]) + this.isRunning() + StringDecoder.decode(new byte[0], new byte[0]) + this.isEnabled() + StringDecoder.decode(new byte[0], new byte[0]) + this.isStrict() + StringDecoder.decode(new byte[0], new byte[0]) + this.getRetryCount() + StringDecoder.decode(new byte[0], new byte[0]);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1712717569202L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
      }

      // The timing check above measures the whole concatenation, including each getter's own
      // timing and every decode call.
      return result;
   }
}
