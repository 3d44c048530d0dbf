/*
 * KSQL list data provider that shows one list field under its key but queries it through another
 * path. setListFields points the matching column at the query field, and getData rewrites the
 * order-by expression the same way before each page is fetched.
 */
package kd.wtc.wtpm.formplugin.suppleapply;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.ListField;
import kd.bos.form.IFormView;
import kd.hr.hbp.business.service.query.ksql.KsqlConfig;
import kd.hr.hbp.business.service.query.ksql.KsqlListDataProvider;

public class SupSignListProvider extends KsqlListDataProvider {
    private String reasonTypeField;
    private String queryReasonTypeField;

    public SupSignListProvider(String reasonTypeField, String queryReasonTypeField, IFormView formView) {
        super(formView, new KsqlConfig(), "FULLSQL", Boolean.TRUE, Boolean.TRUE);
        this.reasonTypeField = reasonTypeField;
        this.queryReasonTypeField = queryReasonTypeField;
    }

    @Override
    public void setListFields(List<ListField> listFields) {
        // Only the first column whose key matches is redirected.
        listFields.stream().filter(item -> reasonTypeField.equals(item.getListFieldKey())).findAny().ifPresent(item -> item.setFieldName(queryReasonTypeField));
        super.setListFields(listFields);
    }

    @Override
    public DynamicObjectCollection getData(int start, int limit) {
        String orderByExpr = this.getOrderByExpr();
        // A plain substring replace, so "reasontype desc" becomes "applyreason.type desc", and any
        // other field name that contains the key is changed as well.
        this.setOrderByExpr(orderByExpr.replace(reasonTypeField, queryReasonTypeField));
        return super.getData(start, limit);
    }
}
