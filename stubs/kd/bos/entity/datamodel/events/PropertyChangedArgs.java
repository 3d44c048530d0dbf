// Host stand-in.
package kd.bos.entity.datamodel.events;

import kd.bos.dataentity.metadata.IDataEntityProperty;

public class PropertyChangedArgs {
    private final IDataEntityProperty property;
    private final ChangeData[] changeSet;

    public PropertyChangedArgs(String propertyName, int rowIndex, Object newValue) {
        this.property = () -> propertyName;
        this.changeSet = new ChangeData[]{new ChangeData(rowIndex, newValue)};
    }

    public IDataEntityProperty getProperty() { return property; }
    public ChangeData[] getChangeSet() { return changeSet; }

    public static class ChangeData {
        private final int rowIndex;
        private final Object newValue;

        public ChangeData(int rowIndex, Object newValue) { this.rowIndex = rowIndex; this.newValue = newValue; }
        public int getRowIndex() { return rowIndex; }
        public Object getNewValue() { return newValue; }
    }
}
