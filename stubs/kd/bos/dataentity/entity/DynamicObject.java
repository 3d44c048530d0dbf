// Host stand-in.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values by property name; "a.b" reads b of the object under a. */
public class DynamicObject {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String name) {
        int dot = name.indexOf('.');
        DynamicObject reference = dot < 0 ? null : getDynamicObject(name.substring(0, dot));
        return dot < 0 ? values.get(name) : reference == null ? null : reference.get(name.substring(dot + 1));
    }

    public void set(String name, Object value) { values.put(name, value); }
    public String getString(String name) { return (String) get(name); }
    public long getLong(String name) { Object value = get(name); return value == null ? 0L : ((Number) value).longValue(); }
    public DynamicObject getDynamicObject(String name) { return (DynamicObject) get(name); }
    public DynamicObjectCollection getDynamicObjectCollection(String name) { return (DynamicObjectCollection) values.computeIfAbsent(name, key -> new DynamicObjectCollection()); }
    public String toString() { return values.toString(); }
}
