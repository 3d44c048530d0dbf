// Host stand-in.
package kd.bos.entity.datamodel;

public class ListField {
    private final String listFieldKey;
    private String fieldName;

    public ListField(String listFieldKey) { this.listFieldKey = listFieldKey; this.fieldName = listFieldKey; }
    public String getListFieldKey() { return listFieldKey; }
    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
}
