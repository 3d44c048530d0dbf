// Host stand-in.
package kd.bos.list;

import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.IFormView;

public class IListView extends IFormView {
    private final ListSelectedRowCollection selectedRows = new ListSelectedRowCollection();

    public IListView(ListShowParameter showParameter) { super(showParameter, null); }
    public ListSelectedRowCollection getSelectedRows() { return selectedRows; }
    public String getBillFormId() { return ((ListShowParameter) getFormShowParameter()).getBillFormId(); }
}
