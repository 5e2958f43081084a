/*
 * Decides which properties of one AdModel class fastjson writes. The constructor collects the
 * @JSONField names on fields declared directly in that class. apply lets through a null source or
 * an object of another class, drops names in the exclusion set, and keeps only the annotated names
 * when any exist. The exclusion set starts empty, and getExcludedNames returns the live set, so
 * names added through it affect later apply calls.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonPropertyFilter implements PropertyPreFilter {

    private final Class<?> targetClass;
    private final Set<String> jsonFieldNames;
    private final Set<String> excludedNames;

    public JsonPropertyFilter(Class<? extends AdModel> targetClass) {
        this.targetClass = targetClass;
        this.jsonFieldNames = new HashSet<>();
        this.excludedNames = new HashSet<>();

        // 构造函数中提取@JSONField注解字段
        Field[] fields = targetClass.getDeclaredFields();
        // getDeclaredFields covers only this class's own fields, so annotations in superclasses
        // add no names.
        for (Field field : fields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                // The annotation's name attribute is recorded, not the Java field name, to match
                // the property names apply receives.
                jsonFieldNames.add(jsonField.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long t0 = System.currentTimeMillis();
        if (source == null) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1712717569199L) {
                System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (targetClass != null && !targetClass.isInstance(source)) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1712717569199L) {
                System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;  // 放过其他类的序列化
        }
        // Exclusions are checked before the whitelist, so an excluded name is dropped even if it
        // is annotated.
        if (excludedNames.contains(name)) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1712717569199L) {
                System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // With no annotated fields the whitelist is empty and every non-excluded name passes. If
        // the annotations name only "id", a property "title" is dropped.
        if (!jsonFieldNames.isEmpty() && !jsonFieldNames.contains(name)) {
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1712717569199L) {
                System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569199L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public Set<String> getExcludedNames() {
        long t0 = System.currentTimeMillis();
        Set<String> result = excludedNames;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569199L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Set<String> getJsonFieldNames() {
        long t0 = System.currentTimeMillis();
        // Also the live set, so changing it changes which names apply keeps.
        Set<String> result = jsonFieldNames;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569199L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Class<?> getTargetClass() {
        long t0 = System.currentTimeMillis();
        Class<?> result = targetClass;
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1712717569199L) {
            System.out.println(t1 - t0 + StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
