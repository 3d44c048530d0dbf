package kd.wtc.wtpm.example;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.AbstractFormDataModel;
import kd.bos.entity.datamodel.ListField;
import kd.bos.entity.datamodel.ListSelectedRowCollection.ListSelectedRow;
import kd.bos.entity.datamodel.events.BeforeDeleteRowEventArgs;
import kd.bos.entity.datamodel.events.BeforePackageDataEvent;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.operate.FormOperate;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.BillList;
import kd.bos.list.ListShowParameter;
import kd.bos.mvc.list.ListView;
import kd.hr.hbp.business.service.query.ksql.KsqlListDataProvider;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtpm.formplugin.suppleapply.SupSignBillEdit;
import kd.wtc.wtpm.formplugin.suppleapply.SupSignList;

/**
 * 例子：做平台的事（存数据，打开单据和列表，触发用户操作引起的事件），每步后打印界面
 */
public class SupSignExample {
    public static DynamicObject attFile;
    public static DynamicObject reason;
    public static DynamicObject bill;

    public static DynamicObject entity(Object... values) {
        DynamicObject entity = new DynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            entity.set((String) values[i], values[i + 1]);
        }
        return entity;
    }

    public static DynamicObject save(String entityName, Object... values) {
        return new HRBaseServiceHelper(entityName).saveOne(entity(values));
    }

    public static Date date(String text) {
        return WTCDateUtils.toDate(LocalDate.parse(text));
    }

    public static void storeData() {
        DynamicObject person = save("person", "id", 1L);
        attFile = save("wtp_attfilebase", "id", 11L, "person", person);
        DynamicObject tz = save("timezone", "id", 21L, "name", "Asia/Shanghai");
        save("wtp_attfiletzhis", "id", 12L, "attfile", attFile, "tz", tz, "bsed", date("2026-01-01"), "bsled", date("2999-12-31"));
        DynamicObject plan = save("attplan", "id", 31L, "supsignlimit", 3L);
        save("wtp_attfileplanhis", "id", 13L, "attfile", attFile, "attplan", plan, "bsed", date("2026-01-01"));
        reason = save("reason", "id", 41L, "enable", "1", "type", "因公", "mustattach", true);
        save("reason", "id", 42L, "enable", "0", "type", "因私");
        bill = save("wtpm_supsign", "id", 101L, "billstatus", "A", "applyreason", reason, "personid", person, "attfile", attFile);
        bill.getDynamicObjectCollection("entryentity").addAll(Arrays.asList(entity("suppleworktime", 30600), entity("suppleworktime", 64800)));
        save("wtpm_supsign", "id", 102L, "billstatus", "C", "applyreason", save("reason", "id", 43L, "type", "其他"));
    }

    public static SupSignBillEdit openBill(BillOperationStatus status, DynamicObject bill, Object... customParams) {
        BillShowParameter parameter = new BillShowParameter();
        parameter.setFormId("wtpm_supsign");
        parameter.setPageId("bill" + bill.getLong("id"));
        parameter.setParentPageId("list");
        parameter.setBillStatus(status);
        for (int i = 0; i < customParams.length; i += 2) {
            parameter.setCustomParam((String) customParams[i], customParams[i + 1]);
        }
        SupSignBillEdit plugin = new SupSignBillEdit();
        plugin.setView(new IFormView(parameter, new AbstractFormDataModel(bill) { }));
        plugin.registerListener(null);
        if (status == BillOperationStatus.ADDNEW) {
            plugin.afterCreateNewData(null);
        }
        plugin.afterBindData(null);
        return plugin;
    }

    /** 用户改了单头字段 */
    public static void change(SupSignBillEdit plugin, String key, Object value) {
        plugin.getModel().setValue(key, value);
        plugin.propertyChanged(new PropertyChangedArgs(key, 0, value));
    }

    public static SupSignList openList(String billFormId, Long org) {
        ListShowParameter parameter = new ListShowParameter();
        parameter.setFormId("wtpm_supsignlist");
        parameter.setPageId("list");
        parameter.setBillFormId(billFormId);
        parameter.setCustomParam("org", org);
        SupSignList plugin = new SupSignList();
        plugin.setView(new ListView(parameter));
        plugin.initialize();
        return plugin;
    }

    /** 列表的第一页，sort 为空时按列表的排序 */
    public static DynamicObjectCollection showPage(SupSignList list, String sort) {
        SetFilterEvent setFilterEvent = new SetFilterEvent(new ArrayList<>());
        list.setFilter(setFilterEvent);
        BeforeCreateListDataProviderArgs args = new BeforeCreateListDataProviderArgs();
        list.beforeCreateListDataProvider(args);
        KsqlListDataProvider provider = args.getListDataProvider();
        provider.setListFields(Arrays.asList(new ListField("id"), new ListField("billstatus"), new ListField("reasontype")));
        provider.setOrderByExpr(sort == null ? setFilterEvent.getOrderBy() : sort);
        DynamicObjectCollection rows = provider.getData(0, 20);
        list.beforePackageData(new BeforePackageDataEvent(rows));
        return rows;
    }

    static void print(String step, AbstractFormPlugin plugin) {
        IFormView view = plugin.getView();
        System.out.println(step + "\n  visible " + view.visible + ", enabled " + view.enable + ", shown " + view.notifications
                + (view.getModel() == null ? "" : "\n  bill " + view.getModel().getDataEntity()));
        view.notifications.clear();
    }

    public static void main(String[] args) {
        storeData();
        SupSignList list = openList("wtpm_supsign", 100L);
        System.out.println("list page: " + showPage(list, null) + "\n  styles " + ((BillList) list.getControl("billlistap")).getCellStyles());
        SupSignBillEdit edit = openBill(BillOperationStatus.ADDNEW, entity("id", 0L, "attfile", attFile),
                "optype", "from_ex", "punchcardpoint", "2026-12-01 08:30,18:05", "shiftdate", "2026-12-01");
        print("new bill opened from another page", edit);
        change(edit, "attfilebasef7", attFile);
        print("employee picked", edit);
        edit.beforeDeleteRow(new BeforeDeleteRowEventArgs(0, 1));
        print("both rows deleted at once", edit);
        print("stored bill 101 opened", openBill(BillOperationStatus.EDIT, bill));
        ((ListView) list.getView()).getSelectedRows().add(new ListSelectedRow(101L));
        list.beforeDoOperation(new BeforeDoOperationEventArgs(new FormOperate("cus_submit", "提交")));
        print("list: submit bill 101", list);
        list.getView().confirmListener.answer(MessageBoxResult.Yes);
        print("list: confirmed, bill 101 is " + bill.getString("billstatus"), list);
    }
}
