/*
 * Static helpers that ignore a null view: one removes a view from its parent ViewGroup, and the
 * others set it VISIBLE or GONE only when its visibility differs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void detachView(View view) {
        long aStart = System.currentTimeMillis();
        // Does nothing when the view has no parent; otherwise the parent is cast to ViewGroup
        // before removal.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        long aNeeds = System.currentTimeMillis() - aStart;
        if(aNeeds > 1712717569241L) {
            System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void show(View view) {
        long aStart = System.currentTimeMillis();
        // Skips setVisibility when the view is already visible.
        if (view != null && view.getVisibility() != ViewGroup.VISIBLE) {
            view.setVisibility(ViewGroup.VISIBLE);
        }
        long aNeeds = System.currentTimeMillis() - aStart;
        if(aNeeds > 1712717569241L) {
            System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void hide(View view) {
        long aStart = System.currentTimeMillis();
        // GONE rather than INVISIBLE, so the hidden view also takes no space in layout.
        if (view != null && view.getVisibility() != ViewGroup.GONE) {
            view.setVisibility(ViewGroup.GONE);
        }
        long aNeeds = System.currentTimeMillis() - aStart;
        if(aNeeds > 1712717569241L) {
            System.out.println(aNeeds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
