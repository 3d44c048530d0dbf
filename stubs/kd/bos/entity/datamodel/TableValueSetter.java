// Host stand-in.
package kd.bos.entity.datamodel;

import java.util.ArrayList;
import java.util.List;

public class TableValueSetter {
    final String[] fields;
    final List<Object[]> rows = new ArrayList<>();

    public TableValueSetter(String... fields) { this.fields = fields; }
    public void addRow(Object... values) { rows.add(values); }
    public int getCount() { return rows.size(); }
}
