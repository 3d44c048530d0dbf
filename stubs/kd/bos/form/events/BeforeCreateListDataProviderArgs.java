// Host platform stand-in.
package kd.bos.form.events;

import kd.hr.hbp.business.service.query.ksql.KsqlListDataProvider;

public class BeforeCreateListDataProviderArgs {
    private KsqlListDataProvider listDataProvider;

    public KsqlListDataProvider getListDataProvider() { return listDataProvider; }
    public void setListDataProvider(KsqlListDataProvider listDataProvider) { this.listDataProvider = listDataProvider; }
}
