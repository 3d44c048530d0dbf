// Host stand-in.
package kd.hr.hbp.business.service.query.ksql;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.ListField;
import kd.bos.form.IFormView;
import kd.bos.list.IListView;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/** Pages of the list's stored bills. */
public class KsqlListDataProvider {
    private final IFormView formView;
    private List<ListField> listFields;
    private String orderByExpr;

    public KsqlListDataProvider(IFormView formView, KsqlConfig config, String queryType, Boolean permission, Boolean audit) { this.formView = formView; }
    public void setListFields(List<ListField> listFields) { this.listFields = listFields; }
    public String getOrderByExpr() { return orderByExpr; }
    public void setOrderByExpr(String orderByExpr) { this.orderByExpr = orderByExpr; }

    public DynamicObjectCollection getData(int start, int limit) {
        String[] order = orderByExpr.split(" ");
        Comparator<DynamicObject> byField = Comparator.comparing(bill -> (Comparable) bill.get(order[0]));
        DynamicObjectCollection page = new DynamicObjectCollection();
        // Loads every stored bill with no filter in this stub, so the list's filters are not
        // applied, unlike the host provider.
        Stream.of(new HRBaseServiceHelper(((IListView) formView).getBillFormId()).loadDynamicObjectArray(new QFilter[0]))
                .sorted(order.length > 1 && "desc".equals(order[1]) ? byField.reversed() : byField).skip(start).limit(limit).forEach(bill -> {
                    DynamicObject row = new DynamicObject();
                    listFields.forEach(field -> row.set(field.getListFieldKey(), bill.get(field.getFieldName())));
                    page.add(row);
                });
        return page;
    }
}
