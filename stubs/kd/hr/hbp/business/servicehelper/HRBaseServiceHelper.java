// Host stand-in.
package kd.hr.hbp.business.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {
    /**
     * Bills live only in this static in-memory map keyed by entity name, unlike the platform
     * helper, which uses the database.
     */
    private static final Map<String, List<DynamicObject>> STORE = new HashMap<>();
    private final List<DynamicObject> stored;

    public HRBaseServiceHelper(String entityName) { stored = STORE.computeIfAbsent(entityName, key -> new ArrayList<>()); }

    public DynamicObject saveOne(DynamicObject entity) {
        removeIf(old -> old.getLong("id") == entity.getLong("id"));
        stored.add(entity);
        return entity;
    }

    public DynamicObject[] loadDynamicObjectArray(QFilter[] filters) {
        return stored.stream().filter(entity -> Arrays.stream(filters).allMatch(filter -> filter.test(entity))).toArray(DynamicObject[]::new);
    }

    public void removeIf(Predicate<DynamicObject> condition) { stored.removeIf(condition); }
}
