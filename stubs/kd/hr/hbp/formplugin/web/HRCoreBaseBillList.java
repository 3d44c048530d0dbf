// Host stand-in.
package kd.hr.hbp.formplugin.web;

import kd.bos.entity.datamodel.events.BeforePackageDataEvent;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.hr.hbp.business.service.query.ksql.KsqlListDataProvider;

public class HRCoreBaseBillList extends AbstractFormPlugin {
    public void setFilter(SetFilterEvent e) { }
    public void beforeItemClick(BeforeItemClickEvent e) { }
    public void beforePackageData(BeforePackageDataEvent e) { }
    public KsqlListDataProvider createListDataProvider() { return null; }
}
