/*
 * Holds the mutable state of one ad view: display flags, a position, the hosting container, sizes,
 * a key and label, a Profile listener and a JSONObject that accumulates extra fields. The JSON
 * object is created lazily by markInitialized or adopted by mergeJsonObject, and it stays null
 * until one of them runs or after clearJsonObject. reset clears only the ready, loaded, visible
 * and closed flags, so everything else survives a new request. Most accessors wrap their single
 * read or write in the same elapsed-time check, which only prints and never changes what is stored
 * or returned.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewState {

    private String key;
    /**
     * ready, loaded and active start explicitly false; visible, paused and closed start false by
     * the language default, so every flag begins false.
     */
    private boolean ready = false;
    private boolean loaded = false;
    private boolean visible;
    private int position;
    private boolean active = false;
    /**
     * May be the caller's own object rather than a copy, because mergeJsonObject assigns its
     * argument directly when nothing is held yet.
     */
    private JSONObject jsonObject;
    private ViewGroup container;
    private boolean paused;
    private boolean closed;
    /**
     * Stored and returned by reference, so changes a caller makes to the array after setSizes or
     * getSizes show up here.
     */
    private int[] sizes;

    private Profile listener;
    private String label;

    /**
     * Ensures the JSON object exists and then puts true under a key from StringDecoder.decode; an
     * existing object keeps its other fields.
     */
    public void markInitialized() {
        // Start time for the elapsed-time check at the end; the same pattern recurs in most
        // methods below.
        long tt = System.currentTimeMillis();
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A JSONException from put is printed and not rethrown, so a failed put leaves the object
        // created but without the new entry.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long p = System.currentTimeMillis() - tt;
        // Prints the elapsed milliseconds only when they exceed this fixed threshold; otherwise
        // the check has no effect.
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    // Getters and Setters

    public void setKey(String key) {
        long tt = System.currentTimeMillis();
        this.key = key;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getKey() {
        long tt = System.currentTimeMillis();
        String ep = key;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    /**
     * Cleared by reset, so a new request starts with ready false until set again.
     */
    public void setReady(boolean ready) {
        long tt = System.currentTimeMillis();
        this.ready = ready;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getReady() {
        long tt = System.currentTimeMillis();
        boolean ep = ready;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    /**
     * Not touched by reset, so the active flag carries over across requests until set explicitly.
     */
    public void setActive(boolean active) {
        long tt = System.currentTimeMillis();
        this.active = active;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Cleared by reset along with ready, visible and closed.
     */
    public void setLoaded(boolean b) {
        long tt = System.currentTimeMillis();
        loaded = b;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getLoaded() {
        long tt = System.currentTimeMillis();
        boolean ep = loaded;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    /**
     * Cleared by reset; visible has no initializer but starts false.
     */
    public void setVisible(boolean visible) {
        long tt = System.currentTimeMillis();
        this.visible = visible;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getVisible() {
        long tt = System.currentTimeMillis();
        boolean ep = visible;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    /**
     * Cleared by reset, so a view closed on one request reads as open after the next reset.
     */
    public void setClosed(boolean b) {
        long tt = System.currentTimeMillis();
        closed = b;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getClosed() {
        long tt = System.currentTimeMillis();
        boolean ep = closed;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    /**
     * After this, markInitialized starts from a fresh empty object and mergeJsonObject adopts its
     * next argument whole instead of merging into old fields.
     */
    public void clearJsonObject() {
        long tt = System.currentTimeMillis();
        this.jsonObject = null;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getActive() {
        long tt = System.currentTimeMillis();
        boolean ep = active;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    /**
     * Stores the index unchecked, so a negative or out-of-range value is returned as is by
     * getPosition.
     */
    public void setPosition(int index) {
        long tt = System.currentTimeMillis();
        position = index;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getPosition() {
        long tt = System.currentTimeMillis();
        int ep = position;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    /**
     * Holds the container until replaced; reset does not drop it, so a caller must pass null here
     * to release it.
     */
    public void setContainer(ViewGroup contain) {
        long tt = System.currentTimeMillis();
        container = contain;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ViewGroup getContainer() {
        long tt = System.currentTimeMillis();
        ViewGroup ep = container;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    /**
     * No copy is made; see the note on the sizes field.
     */
    public void setSizes(int[] sizes) {
        long tt = System.currentTimeMillis();
        this.sizes = sizes;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int[] getSizes() {
        long tt = System.currentTimeMillis();
        int[] ep = sizes;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    /**
     * Survives reset like active, so a paused view stays paused across a new request unless set
     * again.
     */
    public void setPaused(boolean paused) {
        long tt = System.currentTimeMillis();
        this.paused = paused;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getPaused() {
        long tt = System.currentTimeMillis();
        boolean ep = paused;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    public JSONObject getJsonObject() {
        long tt = System.currentTimeMillis();
        JSONObject ep = jsonObject;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    /**
     * Merges a caller's fields into the held JSON object, or adopts the caller's object when none
     * is held.
     */
    public void mergeJsonObject(JSONObject o) {
        long tt = System.currentTimeMillis();
        // With nothing held, o itself becomes the state: merging {"a":1} into a cleared ViewState
        // makes getJsonObject return that same instance, and passing null leaves the field null.
        if (jsonObject == null) {
            jsonObject = o;
        } else {
            // Hands o and the held object to JsonReportUtils.copyJsonFields in that order; the
            // held reference itself is kept, so earlier getJsonObject callers still see the same
            // instance.
            JsonReportUtils.copyJsonFields(o, jsonObject);
        }
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public Profile getListener() {
        long tt = System.currentTimeMillis();
        Profile ep = listener;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    public void setLabel(String label) {
        long tt = System.currentTimeMillis();
        this.label = label;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getLabel() {
        long tt = System.currentTimeMillis();
        String ep = label;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ep;
    }

    /**
     * The listener is kept through reset and replaced only by another call here.
     */
    public void setListener(Profile listener) {
        long tt = System.currentTimeMillis();
        this.listener = listener;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569217L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 开屏是否使用点睛小窗 */
    private boolean useClickEye;

    /**
     * Unlike most accessors in this class, the click-eye pair and the view-creator pair below skip
     * the elapsed-time check.
     */
    public void setUseClickEye(boolean useClickEye) {
        this.useClickEye = useClickEye;
    }

    public boolean isUseClickEye() {
        return useClickEye;
    }

    /** 重新请求前清掉上一次的展示状态 */
    public void reset() {
        // Only these four flags are cleared; active, paused, position, sizes, container, listener,
        // key, label, useClickEye, viewCreator and the JSON object keep their values, so a caller
        // wanting fresh JSON must also call clearJsonObject.
        ready = false;
        loaded = false;
        visible = false;
        closed = false;
    }

    /** 自定义广告视图的创建者（请求参数里带来的） */
    private AdViewCreator viewCreator;

    /**
     * Kept through reset, so a creator set for one request is still returned by getViewCreator on
     * the next unless replaced.
     */
    public void setViewCreator(AdViewCreator viewCreator) {
        this.viewCreator = viewCreator;
    }

    public AdViewCreator getViewCreator() {
        return viewCreator;
    }
}
