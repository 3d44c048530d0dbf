/*
 * Drives the supplementary sign-in list and bill plugins without a running client. It seeds
 * records, opens a list and bills by calling the plugin events in the order a page load fires
 * them, and changes fields. It then runs a confirmed list operation and answers the confirmation.
 * After each step it prints the view's visible and enabled maps, its messages and the bill. The
 * static attFile and bill fields hold what storeData saved. Lookups inside the plugins query those
 * records, so main seeds them before anything else, and the test class reuses all of these helpers
 * through a static import.
 */
package kd.wtc.wtpm.example;

import java.time.LocalDate;
import java.util.*;

import kd.bos.bill.*;
import kd.bos.dataentity.entity.*;
import kd.bos.entity.datamodel.*;
import kd.bos.entity.datamodel.ListSelectedRowCollection.ListSelectedRow;
import kd.bos.entity.datamodel.events.*;
import kd.bos.form.*;
import kd.bos.form.events.*;
import kd.bos.form.operate.FormOperate;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.*;
import kd.bos.mvc.list.ListView;
import kd.hr.hbp.business.service.query.ksql.KsqlListDataProvider;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtpm.formplugin.suppleapply.*;

/**
 * 例子：做平台的事，每步后打印界面
 */
public class SupSignExample {
    /**
     * Archive 11 of person 1, reassigned by each storeData call.
     */
    public static DynamicObject attFile;
    /**
     * Bill 101 in status A with two entry rows. Callers and tests change it in place, and later
     * reads see those changes.
     */
    public static DynamicObject bill;

    /**
     * Arguments are read as name/value pairs. An odd count throws ArrayIndexOutOfBoundsException
     * at the last name, and a name that is not a String throws ClassCastException.
     */
    public static DynamicObject entity(Object... values) {
        DynamicObject entity = new DynamicObject();
        for (int i = 0; i < values.length; i += 2) {
            entity.set((String) values[i], values[i + 1]);
        }
        return entity;
    }

    /**
     * Builds the entity from the same name/value pairs as entity and returns what saveOne returns.
     * Callers keep that object as the saved record.
     */
    public static DynamicObject save(String entityName, Object... values) {
        return new HRBaseServiceHelper(entityName).saveOne(entity(values));
    }

    /**
     * Accepts only ISO text such as "2026-01-01". Other formats make LocalDate.parse throw
     * DateTimeParseException.
     */
    public static Date date(String text) {
        return WTCDateUtils.toDate(LocalDate.parse(text));
    }

    /**
     * Seeds data with fixed numbers. Plan 31 has supsignlimit 3, so the two rows of bill 101 show
     * as "2/3". Only reason 41 has enable "1" and requires an attachment. The time-zone history
     * maps archive 11 to time zone 21 from 2026-01-01 on.
     */
    public static void storeData() {
        DynamicObject person = save("person", "id", 1L);
        attFile = save("wtp_attfilebase", "id", 11L, "person", person);
        save("wtp_attfiletzhis", "id", 12L, "attfile", attFile, "tz", save("timezone", "id", 21L), "bsed", date("2026-01-01"), "bsled", date("2999-12-31"));
        save("wtp_attfileplanhis", "id", 13L, "attfile", attFile, "attplan", save("attplan", "id", 31L, "supsignlimit", 3L), "bsed", date("2026-01-01"));
        DynamicObject reason = save("reason", "id", 41L, "enable", "1", "type", "因公", "mustattach", true);
        save("reason", "id", 42L, "enable", "0", "type", "因私");
        bill = save("wtpm_supsign", "id", 101L, "billstatus", "A", "applyreason", reason, "personid", person, "attfile", attFile);
        // The rows are added to the object save returned, after the save call. suppleworktime
        // holds seconds after midnight: 30600 is 08:30 and 64800 is 18:00.
        bill.getDynamicObjectCollection("entryentity").addAll(Arrays.asList(entity("suppleworktime", 30600), entity("suppleworktime", 64800)));
        // Bill 102 has status C and reason 43, which has no enable flag. It has no person or
        // archive.
        save("wtpm_supsign", "id", 102L, "billstatus", "C", "applyreason", save("reason", "id", 43L, "type", "其他"));
    }

    /**
     * Follows the load order of setView, registerListener, afterCreateNewData (only for ADDNEW)
     * and afterBindData, passing null events. This works only while those handlers ignore their
     * argument. The parent page id points new bills at the list form, which supplies the org.
     * Custom params are name/value pairs with the same odd-count rule as entity.
     */
    public static SupSignBillEdit openBill(BillOperationStatus status, DynamicObject bill, Object... customParams) {
        BillShowParameter parameter = new BillShowParameter();
        parameter.setFormId("wtpm_supsign");
        parameter.setParentPageId("wtpm_supsignlist");
        parameter.setBillStatus(status);
        for (int i = 0; i < customParams.length; i += 2) {
            parameter.setCustomParam((String) customParams[i], customParams[i + 1]);
        }
        SupSignBillEdit plugin = new SupSignBillEdit();
        // The model wraps the given object itself, so every setValue by the plugin changes the
        // caller's entity.
        plugin.setView(new IFormView(parameter, new AbstractFormDataModel(bill) { }));
        plugin.registerListener(null);
        if (status == BillOperationStatus.ADDNEW) {
            plugin.afterCreateNewData(null);
        }
        plugin.afterBindData(null);
        return plugin;
    }

    /**
     * The model is written before the event fires, so a handler that reads the model sees the new
     * value. The row index is always 0.
     */
    public static void change(SupSignBillEdit plugin, String key, Object value) {
        plugin.getModel().setValue(key, value);
        plugin.propertyChanged(new PropertyChangedArgs(key, 0, value));
    }

    /**
     * The org travels as a custom parameter, and initialize is the only lifecycle call made.
     */
    public static SupSignList openList(String billFormId, Long org) {
        ListShowParameter parameter = new ListShowParameter();
        parameter.setFormId("wtpm_supsignlist");
        parameter.setBillFormId(billFormId);
        parameter.setCustomParam("org", org);
        SupSignList plugin = new SupSignList();
        plugin.setView(new ListView(parameter));
        plugin.initialize();
        return plugin;
    }

    /**
     * setFilter lets the plugin add filters and an order before the data provider is created. A
     * null sort keeps the plugin's order. Only the first 20 rows are read, with the fields id,
     * billstatus and reasontype. beforePackageData then lets the plugin style those rows.
     */
    public static DynamicObjectCollection showPage(SupSignList list, String sort) {
        SetFilterEvent setFilterEvent = new SetFilterEvent(new ArrayList<>());
        list.setFilter(setFilterEvent);
        KsqlListDataProvider provider = list.createListDataProvider();
        provider.setListFields(Arrays.asList(new ListField("id"), new ListField("billstatus"), new ListField("reasontype")));
        provider.setOrderByExpr(sort == null ? setFilterEvent.getOrderBy() : sort);
        DynamicObjectCollection rows = provider.getData(0, 20);
        list.beforePackageData(new BeforePackageDataEvent(rows));
        return rows;
    }

    /**
     * Always selects bill 101, adding to earlier selections on the same list, and fires
     * beforeDoOperation. Operations that need confirmation leave a listener on the view for the
     * caller to answer.
     */
    public static SupSignList operate(SupSignList list, String opKey, String opName) {
        ((ListView) list.getView()).getSelectedRows().add(new ListSelectedRow(101L));
        list.beforeDoOperation(new BeforeDoOperationEventArgs(new FormOperate(opKey, opName)));
        return list;
    }

    /**
     * Clears the messages after printing so the next step shows only its own. List views have no
     * model, so only the view maps are printed for them.
     */
    static void print(String step, AbstractFormPlugin plugin) {
        IFormView view = plugin.getView();
        System.out.println(step + ": visible " + view.visible + ", enabled " + view.enable + ", shown " + view.notifications
                + (view.getModel() == null ? "" : "\n  bill " + view.getModel().getDataEntity()));
        view.notifications.clear();
    }

    /**
     * Seeds the data first, because opening the bills and running the operation read the seeded
     * records.
     */
    public static void main(String[] args) {
        storeData();
        SupSignList list = openList("wtpm_supsign", 100L);
        System.out.println("list: " + showPage(list, null) + ", styles " + ((BillList) list.getControl("billlistap")).getCellStyles());
        SupSignBillEdit edit = openBill(BillOperationStatus.ADDNEW, entity("id", 0L, "attfile", attFile),
                "optype", "from_ex", "punchcardpoint", "2026-12-01 08:30,18:05", "shiftdate", "2026-12-01");
        print("new bill from another page", edit);
        change(edit, "attfilebasef7", attFile);
        print("employee picked", edit);
        print("bill 101 opened", openBill(BillOperationStatus.EDIT, bill));
        operate(list, "cus_submit", "提交").getView().confirmListener.answer(MessageBoxResult.Yes);
        print("list: bill 101 submitted and confirmed, now " + bill.getString("billstatus"), list);
    }
}
