// Host stand-in.
package kd.bos.entity.datamodel;

import java.util.ArrayList;

public class ListSelectedRowCollection extends ArrayList<ListSelectedRowCollection.ListSelectedRow> {
    public static class ListSelectedRow {
        private final Object primaryKeyValue;

        public ListSelectedRow(Object primaryKeyValue) { this.primaryKeyValue = primaryKeyValue; }
        public Object getPrimaryKeyValue() { return primaryKeyValue; }
    }
}
