// Host stand-in.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/** Compares by "=", "<=", ">=" or "in"; nests are and-ed. */
public class QFilter {
    private String property;
    private final String cp;
    private final Object value;
    private final List<QFilterNest> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public String getProperty() { return property; }
    public void __setProperty(String property) { this.property = property; }
    public QFilter[] toArray() { return new QFilter[]{this}; }
    public QFilter and(QFilter filter) { nests.add(new QFilterNest(filter)); return this; }

    public List<QFilterNest> getNests(boolean recursive) {
        List<QFilterNest> all = new ArrayList<>(nests);
        nests.stream().filter(nest -> recursive).forEach(nest -> all.addAll(nest.filter.getNests(true)));
        return all;
    }

    public boolean test(DynamicObject entity) {
        Object actual = entity.get(property);
        // An operator such as != contains = and so matches equal values here, unlike the host
        // filter, where it means not equal.
        boolean match = actual != null && ("in".equals(cp) ? ((Collection<?>) value).stream().anyMatch(item -> compare(actual, item) == 0)
                : cp.contains("=") && compare(actual, value) == 0 || cp.startsWith("<") && compare(actual, value) < 0 || cp.startsWith(">") && compare(actual, value) > 0);
        return match && nests.stream().allMatch(nest -> nest.filter.test(entity));
    }

    private static int compare(Object actual, Object expected) {
        return actual instanceof Number ? Long.compare(((Number) actual).longValue(), ((Number) expected).longValue()) : ((Comparable<Object>) actual).compareTo(expected);
    }

    public static class QFilterNest {
        private final QFilter filter;

        QFilterNest(QFilter filter) { this.filter = filter; }
        public QFilter getFilter() { return filter; }
    }
}
