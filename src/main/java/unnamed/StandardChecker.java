/*
 * Keeps one shared list of three check items and, in debug builds, shows a dialog listing them at
 * most once. Callers mark items done by their order value through markItemDone and query them
 * through isItemPassed and allItemsPassed. checkStandard is meant to be called repeatedly from an
 * Activity. Its first call stores a timestamp, and a later call more than 20 s after it consults a
 * persisted flag, shows CheckStandardDialog with getItemsText if any item is still pending, and
 * then persists the flag so the dialog does not return. All static methods reach the list through
 * the lazily created singleton.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StandardChecker {

    /**
     * Holds -1 until the first debug-mode checkStandard call stores elapsedRealtime; any value of
     * 0 or less counts as not yet set.
     */
    private long lastCheckTime = -1L;
    /**
     * Once true, checkStandard returns early on every later call in this process; it is set either
     * from the persisted flag or just before the dialog is shown.
     */
    private boolean dialogShown = false;
    /**
     * Built once in the constructor and never added to or removed from afterwards, so it always
     * has exactly three entries.
     */
    private List<CheckItem> items = new ArrayList<>();

    /**
     * Creates items with ids 1 to 3 and orders 0 to 2, all pending; markItemDone and isItemPassed
     * look items up by order, not by id.
     */
    private StandardChecker() {
        items.add(
                new CheckItem(
                        1,
                        0,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        false
                )
        );
        items.add(
                new CheckItem(
                        2,
                        1,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        false
                )
        );
        items.add(
                new CheckItem(
                        3,
                        2,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        false
                )
        );
    }


    /**
     * One checklist entry. Only done changes after construction, and it can only go from false to
     * true.
     */
    public static class CheckItem {
        private int itemId;
        private int order;
        private String title;
        private String detail;
        private boolean done;

        public CheckItem(int itemId, int order, String title, String detail, boolean done) {
            this.itemId = itemId;
            this.order = order;
            this.title = title;
            this.detail = detail;
            this.done = done;
        }

        /**
         * One-way: nothing in this class sets done back to false.
         */
        public void markDone() {
            long startTime = System.currentTimeMillis();
            done = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712717569326L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static int getOrder(CheckItem item) {
            long startTime = System.currentTimeMillis();
            int i = item.order;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712717569326L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return i;
        }

        public static boolean isDone(CheckItem checkItem) {
            long startTime = System.currentTimeMillis();
            boolean result = checkItem.done;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712717569326L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();
            sb.append(itemId);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(title);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(done ?
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!done) {
                sb.append("\n ");
                sb.append(detail);
            }
            String result = sb.toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712717569326L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }


    /**
     * volatile makes a fully constructed object visible to threads that skip the lock in
     * getInstance.
     */
    private static volatile StandardChecker instance;

    /**
     * Double-checked locking: the outer null test avoids locking once the instance exists, and the
     * inner test stops two racing threads from each building one.
     */
    public static StandardChecker getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null ) {
            try {
                synchronized (StandardChecker.class) {
                    if (instance == null) {
                        instance = new StandardChecker();
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712717569327L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        StandardChecker checker = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712717569327L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return checker;
    }

    /**
     * Must run on the item list's singleton, which is why getInstance is called before any field
     * is read.
     */
    public static void checkStandard(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Outside debug mode it returns at once, touching neither the singleton nor the
        // preferences.
        if(!AppBootstrap2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712717569327L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        getInstance();
        if (instance.dialogShown) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712717569327L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The first call only records the time; the check runs once more than 20 s have passed.
        if (instance.lastCheckTime <= 0) {
            instance.lastCheckTime = SystemClock.elapsedRealtime();
        } else if (SystemClock.elapsedRealtime() - instance.lastCheckTime > 20000) {
            SharedPrefs prefs = new SharedPrefs(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A flag already persisted by an earlier run sets dialogShown to true here and ends
            // all further checks without showing anything.
            instance.dialogShown = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!instance.dialogShown) {
                // Set before the item test, so even when every item has passed no dialog appears
                // and the flag is still persisted below.
                instance.dialogShown = true;
                if(!instance.allItemsPassed()){
                    new CheckStandardDialog(activity).showContent(getItemsText());
                }

                // Persisting true makes the dialog a once-only event across restarts, not just
                // within this process.
                prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712717569327L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    public interface CheckState {
        int STATE_UNKNOWN = 0;
        int STATE_PASSED = 1;
        int STATE_FAILED = 2;
    }

    /**
     * Joins each item's toString in list order, with a newline between entries but none before the
     * first or after the last.
     */
    public static String getItemsText() {
        long startTime = System.currentTimeMillis();
        getInstance();
        StringBuffer buffer = new StringBuffer();
        boolean index = false;
        for (CheckItem item : instance.items) {
            // index is false only for the first item, so the separator is skipped exactly once.
            if (index != false) {
                buffer.append("\n");
            }
            index = true;

            buffer.append(item.toString());
        }
        String result = buffer.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712717569327L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Marks only the first item whose order matches and then stops; an order with no match, such
     * as 5, changes nothing.
     */
    public static void markItemDone(int order) {
        long startTime = System.currentTimeMillis();
        getInstance();
        Iterator<CheckItem> iterator = instance.items.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            CheckItem next = iterator.next();
            if (CheckItem.getOrder(next) != order) {
                continue;
            }
            next.markDone();
            break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712717569327L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns the done state of the first item with that order; an order that matches no item
     * returns true, so unknown orders count as passed.
     */
    public static boolean isItemPassed(int order) {
        long startTime = System.currentTimeMillis();
        getInstance();
        for (CheckItem item : instance.items) {
            if (CheckItem.getOrder(item) == order) {
                boolean isDone = CheckItem.isDone(item);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712717569327L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isDone;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712717569327L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reads the static instance rather than this, so it needs getInstance to have run first;
     * checkStandard calls it only after doing so. It returns false at the first pending item.
     */
    public boolean allItemsPassed() {
        long startTime = System.currentTimeMillis();
        for (CheckItem item : instance.items) {
            if (!CheckItem.isDone(item)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712717569327L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1712717569327L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
