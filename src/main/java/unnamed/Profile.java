/*
 * Holds one profile's settings and display state as a Lombok data bean with a nested Ticket
 * counter, and makes shallow copies of it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import lombok.Data;

@Data
public class Profile {
    private AdLoadController config;
    private int width;
    private String summary;
    private String title;
    @Nullable
    private AdListener2 policy;
    private Context context;
    private ViewState metadata;
    private String path;
    private int depth;
    private String label;
    private boolean visible;
    private String name;
    private int size;
    private boolean active;
    private int index;
    private Ticket ticket;

    @Data
    public static class Ticket {
        private volatile int count = 0;
        private int slot;
        private TextHolder holder;
        private long stamp;

        /**
         * Volatile alone does not make += atomic, so synchronization keeps concurrent increments
         * from being lost.
         */
        public synchronized void increment() {

            this.count += 1;
        }

        /**
         * Because this setter exists, Lombok generates no public one, so outside code can only
         * change count through increment.
         */
        private void setCount(int count) {
            this.count = count;
        }

    }

    // size is not carried over to the copy
    public Profile copy() {
        Profile instance = new Profile();
        instance.setConfig(config);
        instance.setWidth(width);
        instance.setSummary(summary);
        instance.setTitle(title);
        instance.setPolicy(policy);
        instance.setContext(context);
        instance.setMetadata(metadata);
        instance.setPath(path);
        instance.setDepth(depth);
        instance.setLabel(label);
        instance.setVisible(visible);
        instance.setName(name);
        instance.setActive(active);
        instance.setIndex(index);
        // The copy gets the same Ticket object, so increments made through either profile show in
        // both.
        instance.setTicket(ticket);
        return instance;
    }
}
