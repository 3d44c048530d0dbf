// Host platform stand-in.
package kd.hr.hbp.formplugin.web;

import kd.bos.entity.datamodel.events.BeforePackageDataEvent;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.plugin.AbstractFormPlugin;

public class HRCoreBaseBillList extends AbstractFormPlugin {
    public void setFilter(SetFilterEvent e) { }
    public void beforeItemClick(BeforeItemClickEvent e) { }
    public void beforePackageData(BeforePackageDataEvent e) { }
    public void beforeCreateListDataProvider(BeforeCreateListDataProviderArgs e) { }
}
