/*
 * Hands out a new ChainedFilter per call, built with a null argument and returned through the
 * EventFilter type.
 */
package unnamed;

public class TaskProvider {

    public EventFilter createTask() {
        long startTime = System.currentTimeMillis();
        EventFilter chainedFilter = new ChainedFilter(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712717568942L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chainedFilter;
    }
}
