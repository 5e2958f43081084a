/*
 * Classifies the running build and device by comparing the channel string from ChannelStore, the
 * ConfigKeys.PRODUCT_CODE constant and Build.MANUFACTURER against fixed strings produced by
 * StringDecoder. Every channel check fetches the channel again, so each result reflects whatever
 * ChannelStore returns at call time. isFlagged combines the blocked-name list with five family
 * checks, while isTrustedDevice needs a known product code, the UserSettings remote flag, a
 * base-family channel and a manufacturer match all at once. resolveTypeName and resolveAltTypeName
 * map the product code to a name, and buildTypeList pairs the first mapping with TYPE_DEFAULT. The
 * static fields are set only during class initialisation.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.List;

public class DebugChecker {

    /**
     * Exact channel names used by isDefaultType, isAltType and isTargetType; they are decoded once
     * when the class loads. buildTypeList also appends TYPE_DEFAULT.
     */
    public static final String TYPE_DEFAULT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TYPE_ALT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TYPE_TARGET = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Names that isFlagged checks first with List.contains, which uses equals, so a match must be
     * exact and case-sensitive. The list is private and is filled only by the static block below.
     */
    private static final List<String> blockedNames = new ArrayList<>();

    static {
        // The static block runs once at class load, before any static method can read
        // blockedNames, so isFlagged sees all twelve entries.
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isTrustedDevice(Context context) {
        // The flag is read once so that the string and the return expression both use the same
        // value.
        boolean isRemote = UserSettings.getInstance().isRemoteFlagOn();
        // Building s calls every check once, so their ChannelStore reads happen even when the &&
        // chain in the return stops early.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Built but not used.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchesKnownProduct() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isRemote
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + matchesBaseFamily(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isManufacturerMatch();
        // All four checks must hold. For example, a known product code, the remote flag on and a
        // base-family channel still give false if Build.MANUFACTURER differs from the expected
        // literal.
        return matchesKnownProduct() && isRemote && matchesBaseFamily(context) && isManufacturerMatch();
    }


    /**
     * Compares against a single literal of its own, separate from TYPE_DEFAULT. Because equals is
     * called on the channel, a null channel throws NullPointerException here.
     */
    public static boolean matchesDefaultType(Context context) {
        String channel = ChannelStore.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Eight exact comparisons joined by ||. Evaluation stops at the first match, and every literal
     * is decoded again on each call. This is the last check isFlagged tries.
     */
    public static boolean matchesExtendedFamily(Context context) {
        String channel = ChannelStore.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Because equals is called on the constant, a null channel yields false instead of throwing.
     */
    public static boolean isTargetType(Context context) {
        return TYPE_TARGET.equals(ChannelStore.getChannel(context));
    }

    /**
     * Same pattern with its own eight literals. isFlagged consults it right after blockedNames, so
     * a null channel that passes contains throws here.
     */
    public static boolean matchesLegacyFamily(Context context) {
        String channel = ChannelStore.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }


    /**
     * Another eight-literal exact match. isFlagged reaches it only after the legacy and base
     * families fail.
     */
    public static boolean matchesSpecialFamily(Context context) {
        String channel = ChannelStore.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * The result depends only on ConfigKeys.PRODUCT_CODE. The first matching branch wins, and any
     * code outside the seven literals falls to the else name. Equals is called on each literal, so
     * a null code reaches the else branch instead of throwing.
     */
    public static String resolveTypeName(Context context) {
        String selection = ConfigKeys.PRODUCT_CODE;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Checks run in a fixed order and stop at the first hit; each helper reads ChannelStore
     * itself, so one call can read it up to six times. For example, a regional-family channel
     * misses blockedNames and the legacy, base and special families, returns true at
     * matchesRegionalFamily, and skips the extended check.
     */
    public static boolean isFlagged(Context context) {
        if (blockedNames.contains(ChannelStore.getChannel(context))) {
            return true;
        }
        if (matchesLegacyFamily(context)) {
            return true;
        }
        if (matchesBaseFamily(context)) {
            return true;
        }
        if (matchesSpecialFamily(context)) {
            return true;
        }
        if (matchesRegionalFamily(context)) {
            return true;
        }
        if (matchesExtendedFamily(context)) {
            return true;
        }
        return false;
    }

    /**
     * Eight exact literals. isFlagged tests this family fifth, before the extended one.
     */
    public static boolean matchesRegionalFamily(Context context) {
        String channel = ChannelStore.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Uses the ComponentManager singleton and needs no context. The result is whatever the
     * manager's isReady reports at call time.
     */
    public static boolean isManagerReady() {
        return ComponentManager.ComponentAccess.getInstance().getManager().isReady();
    }

    /**
     * Like isTargetType, equals is called on the constant, so a null channel returns false.
     */
    public static boolean isAltType(Context context) {
        return TYPE_ALT.equals(ChannelStore.getChannel(context));
    }

    /**
     * Here equals is called on the channel, so a null channel throws NullPointerException.
     * isAltType instead returns false in that case.
     */
    public static boolean isDefaultType(Context context) {
        return ChannelStore.getChannel(context).equals(TYPE_DEFAULT);
    }

    /**
     * Both isFlagged and isTrustedDevice depend on this list, so editing its literals changes both
     * results.
     */
    public static boolean matchesBaseFamily(Context context) {
        String channel = ChannelStore.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Has the same shape as resolveTypeName but its own literal table. It also takes no context
     * and falls back to its own else name.
     */
    public static String resolveAltTypeName() {
        String selection = ConfigKeys.PRODUCT_CODE;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * The comparison with Build.MANUFACTURER is exact and case-sensitive. Because the literal is
     * the receiver, a null manufacturer would give false.
     */
    public static boolean isManufacturerMatch() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * Returns a new two-element list on each call: the resolveTypeName result for
     * AppContextProvider's context, then TYPE_DEFAULT. If the two values are equal, both copies
     * stay in the list.
     */
    public static List<String> buildTypeList() {
        List<String> list = new ArrayList<>();
        list.add(resolveTypeName(AppContextProvider.getContext()));
        list.add(TYPE_DEFAULT);
        return list;
    }

    /**
     * Returns true when the product code exactly equals any of four literals. isTrustedDevice
     * tests this first in its && chain.
     */
    public static boolean matchesKnownProduct() {
        String selection = ConfigKeys.PRODUCT_CODE;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(selection)) {
            return true;
        } else {
            return false;
        }
    }
}
