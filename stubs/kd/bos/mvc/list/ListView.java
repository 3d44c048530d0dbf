// Host platform stand-in.
package kd.bos.mvc.list;

import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.list.IListView;
import kd.bos.list.ListShowParameter;
import kd.bos.mvc.form.FormView;

public class ListView extends FormView implements IListView {
    private final ListSelectedRowCollection selectedRows = new ListSelectedRowCollection();

    public ListView(ListShowParameter showParameter) { super(showParameter, null); }
    public ListSelectedRowCollection getSelectedRows() { return selectedRows; }
    public String getBillFormId() { return ((ListShowParameter) getFormShowParameter()).getBillFormId(); }
}
