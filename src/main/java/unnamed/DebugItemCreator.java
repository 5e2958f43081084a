/*
 * Base class for building debug model items: createItem has the subclass's buildItem construct the
 * item, then attaches the given setting to it.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class DebugItemCreator<T extends IDebugModelItemSetting> {

    public DebugModelItem createItem(T iDebugModelItemSetting) {
        long t = System.currentTimeMillis();
        DebugModelItem<T> item = buildItem(iDebugModelItemSetting);
        // This runs after buildItem, so the argument replaces any setting the subclass stored; a
        // null item from buildItem throws NullPointerException here.
        item.setIDebugModelItemSetting(iDebugModelItemSetting);
        long d = System.currentTimeMillis() - t;
        if (d > 1712717570042L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    public abstract DebugModelItem<T> buildItem(T iDebugModelItemSetting);
}
