// Host stand-in.
package kd.bos.form.control;

import kd.bos.dataentity.entity.DynamicObject;

public class EntryGrid extends Control {
    public EntryData getEntryData() {
        return new EntryData(view.getModel().getDataEntity().getDynamicObjectCollection(key).toArray(new DynamicObject[0]));
    }

    public static class EntryData {
        private final DynamicObject[] dataEntitys;

        public EntryData(DynamicObject[] dataEntitys) { this.dataEntitys = dataEntitys; }
        public DynamicObject[] getDataEntitys() { return dataEntitys; }
    }
}
