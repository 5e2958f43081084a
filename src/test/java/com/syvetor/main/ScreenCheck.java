/*
 * Inspects views laid out under Robolectric. dump writes a depth-indented text tree of the visible
 * views, with their screen rectangles and any text, then renders the root into a PNG. faults walks
 * the shown tree and reports clickable views that are empty, lie partly off the display outside
 * any scrolling container, or paint no pixel. tap sends a down and up pair at a view's centre. All
 * three use place, which builds a rectangle from getLocationOnScreen and the view's size, and
 * idName, which labels a view by its resource entry name. Views must already be measured and laid
 * out.
 */
package com.syvetor.main;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** What a screen shows on a phone: each shown view's size and place, a picture, and a touch at a view's centre. */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** Prints each view under root with its place in the window, saves a picture to target/screenshots/name.png. */
    public static void dump(View root, String name) throws Exception {
        StringBuilder out = new StringBuilder("Screen " + name + "\n");
        print(root, 0, out);
        System.out.print(out);
        // The root needs a non-zero width and height, because Bitmap.createBitmap throws for a
        // zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        // mkdirs creates target/screenshots on first use and does nothing useful once it exists,
        // so its result is not checked.
        png.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect; the assertion fails the test
            // if encoding fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
    }

    private static void print(View view, int depth, StringBuilder out) {
        // A hidden group returns before its children are visited, so a VISIBLE child of a GONE or
        // INVISIBLE parent never prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect place = place(view);
        // Two spaces per depth level, then class, id name and Rect.toShortString, e.g. depth 2
        // gives "    Button ok [10,20][110,68]".
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(' ').append(idName(view))
                .append(' ').append(place.toShortString());
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /**
     * The shown controls (views that take a click) that are 0 px, lie partly off the screen or draw nothing (no
     * shape, word or picture), as "id place".
     */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        collect(root, new Rect(0, 0, width, height), false, faults);
        return faults;
    }

    /** In a list or pager that scrolls, a control may lie off the screen till it is scrolled to. */
    private static void collect(View view, Rect screen, boolean scrolled, List<String> faults) {
        // isShown also checks every ancestor and attachment, so a whole hidden subtree is skipped
        // in one step.
        if (!view.isShown()) {
            return;
        }
        Rect place = place(view);
        // && binds tighter than ||, so !scrolled limits only the on-display test. Example: a
        // 100x50 button at x=1040 on a 1080-wide display reaches 1140, so contains fails and it is
        // reported unless an ancestor scrolls.
        if (view.isClickable() && (place.isEmpty() || !scrolled && !screen.contains(place) || drawsNothing(view))) {
            faults.add(idName(view) + " " + place.toShortString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The flag is inherited: once any ancestor can scroll in either direction on either
            // axis, every descendant skips the on-display test. The group itself was judged with
            // its parent's flag.
            boolean scrolls = scrolled || group.canScrollVertically(1) || group.canScrollVertically(-1)
                    || group.canScrollHorizontally(1) || group.canScrollHorizontally(-1);
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), screen, scrolls, faults);
            }
        }
    }

    private static boolean drawsNothing(View view) {
        // A zero size counts as drawing nothing and also keeps createBitmap from throwing.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return true;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // ">>> 24" takes the alpha byte of the ARGB pixel; the scan stops at the first
                // pixel that is not fully transparent.
                if (bitmap.getPixel(x, y) >>> 24 != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A finger's tap at the view's centre, sent through its window as the screen would send it. */
    public static void tap(View view) {
        Rect place = place(view);
        assertTrue(idName(view) + " has no room to touch: " + place.toShortString(), !place.isEmpty());
        View window = view.getRootView();
        int[] origin = new int[2];
        window.getLocationOnScreen(origin);
        // The event goes to the root view, which reads it in its own coordinates, so the root's
        // screen origin is subtracted: a centre at (540, 1200) with the root at (0, 63) gives
        // (540, 1137).
        float x = place.exactCenterX() - origin[0];
        float y = place.exactCenterY() - origin[1];
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Both events share one down time, and the up comes 50 ms later, which reads as a short
        // tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching from the root lets parents intercept and hit-test as usual; the down must
        // come first so that the view it reaches also gets the up.
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        // Both events go back to MotionEvent's pool once dispatch has returned.
        down.recycle();
        up.recycle();
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Right and bottom are left plus width and top plus height, so a zero width or height
        // makes the rectangle empty.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String idName(View view) {
        // A view with no id gets an empty label, which leaves two spaces in its printed line.
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException unnamed) {
            // An id with no resource entry is shown in hex, e.g. 42 becomes "#2a".
            return "#" + Integer.toHexString(view.getId());
        }
    }
}
