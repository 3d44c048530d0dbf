// Host platform stand-in.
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

/** Reads pages of the list's stored bills: each list field through its field name, in the order-by order. */
public class KsqlListDataProvider {
    private final IFormView formView;
    private List<ListField> listFields;
    private String orderByExpr = "";

    public KsqlListDataProvider(IFormView formView, KsqlConfig config, String queryType, Boolean withPermission, Boolean withAudit) {
        this.formView = formView;
    }

    public void setListFields(List<ListField> listFields) { this.listFields = listFields; }
    public String getOrderByExpr() { return orderByExpr; }
    public void setOrderByExpr(String orderByExpr) { this.orderByExpr = orderByExpr; }

    @SuppressWarnings("unchecked")
    public DynamicObjectCollection getData(int start, int limit) {
        Comparator<DynamicObject> order = (left, right) -> 0;
        for (String part : orderByExpr.trim().split("\\s*,\\s*")) {
            String[] words = part.split("\\s+");
            Comparator<DynamicObject> byField = Comparator.comparing(bill -> (Comparable<Object>) bill.get(words[0]),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            order = order.thenComparing(words.length > 1 && "desc".equalsIgnoreCase(words[1]) ? byField.reversed() : byField);
        }
        String billFormId = ((IListView) formView).getBillFormId();
        Stream<DynamicObject> bills = Stream.of(new HRBaseServiceHelper(billFormId).loadDynamicObjectArray(new QFilter[0]));
        DynamicObjectCollection page = new DynamicObjectCollection();
        bills.sorted(order).skip(start).limit(limit).forEach(bill -> {
            DynamicObject row = new DynamicObject();
            listFields.forEach(field -> row.set(field.getListFieldKey(), bill.get(field.getFieldName())));
            page.add(row);
        });
        return page;
    }
}
