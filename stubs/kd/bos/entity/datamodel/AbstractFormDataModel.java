// Host stand-in.
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;

public abstract class AbstractFormDataModel implements IDataModel {
    private final DynamicObject dataEntity;

    protected AbstractFormDataModel(DynamicObject dataEntity) { this.dataEntity = dataEntity; }
    public DynamicObject getDataEntity() { return dataEntity; }
    public Object getValue(String name) { return dataEntity.get(name); }
    public void setValue(String name, Object value) { dataEntity.set(name, value); }
    /**
     * Always writes to the entryentity rows in this stub; the host model writes to the entry that
     * holds the field.
     */
    public void setValue(String name, Object value, int row) { dataEntity.getDynamicObjectCollection("entryentity").get(row).set(name, value); }
    public void deleteEntryData(String entryKey) { dataEntity.getDynamicObjectCollection(entryKey).clear(); }
    public void beginInit() { }
    public void endInit() { }

    public void batchCreateNewEntryRow(String entryKey, TableValueSetter setter) {
        for (Object[] values : setter.rows) {
            DynamicObject row = new DynamicObject();
            for (int i = 0; i < values.length; i++) {
                row.set(setter.fields[i], values[i]);
            }
            dataEntity.getDynamicObjectCollection(entryKey).add(row);
        }
    }
}
