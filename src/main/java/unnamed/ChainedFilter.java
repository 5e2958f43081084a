/*
 * Decides for each event type and JSON body whether to stop the event here by returning true or to
 * hand it to the next filter in a chain. It combines a whitelist taken from the shared AppContext,
 * numeric and boolean fields of the body, and three type names, each produced by a decoded string.
 * When no rule stops the event, the result comes from the wrapped filter, or is false if there is
 * none.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class ChainedFilter implements EventFilter {
    /**
     * Filter consulted when this one does not stop the event; null ends the chain with a result of
     * false.
     */
    private final EventFilter next;

    public ChainedFilter(EventFilter next) {
        this.next = next;
    }

    @Override
    public boolean intercept(String type, JSONObject body) {
        long start = System.currentTimeMillis();
        AppContext appContext = ModuleManager.get(AppContext.class);
        List<String> whitelist = appContext.getWhitelist();
        int statusCode = body.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // True only when the numeric field is 0 (a missing field also reads as 0) and the boolean
        // field is false or absent.
        boolean isEmpty = (statusCode == 0) && !body.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null or empty whitelist counts as no match, so whitelist-based rules can never stop an
        // event then.
        boolean inWhitelist = whitelist != null && whitelist.size() > 0 && whitelist.contains(type);
        // A missing field reads as 0 and so counts as not 200; for example, 404 or absent gives
        // true, while 200 gives false.
        boolean isNot200 = inWhitelist && body.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;

        boolean whitelistedAllowed = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);
        boolean emptyAllowed = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);
        boolean not200Allowed = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);

        if (!emptyAllowed && !not200Allowed && !whitelistedAllowed) {
            // no specific rule for this type: whitelisted types are blocked outright
            if (inWhitelist) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712717568942L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        } else if ((isEmpty && emptyAllowed) || (isNot200 && not200Allowed) || (inWhitelist && whitelistedAllowed)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712717568942L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        // cadena de filtros
        boolean result = next != null && next.intercept(type, body);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712717568942L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
