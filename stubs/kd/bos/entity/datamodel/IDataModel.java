// Host stand-in.
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;

public interface IDataModel {
    DynamicObject getDataEntity();
    Object getValue(String name);
    void setValue(String name, Object value);
    void setValue(String name, Object value, int rowIndex);
    void deleteEntryData(String entryKey);
}
