/*
 * Tests SupSignBillEdit and SupSignList through the SupSignExample helpers. Each test opens a bill
 * or list, fires handler events and asserts on the view's maps, messages, model values and stored
 * records. storeData runs before each test and reassigns the shared attFile and bill fields, so
 * tests may change them freely.
 */
package kd.wtc.wtpm.formplugin.suppleapply;

import static kd.bos.bill.BillOperationStatus.ADDNEW;
import static kd.bos.bill.BillOperationStatus.EDIT;
import static kd.wtc.wtpm.example.SupSignExample.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import kd.bos.dataentity.entity.*;
import kd.bos.entity.datamodel.events.*;
import kd.bos.form.*;
import kd.bos.form.container.Container;
import kd.bos.form.control.Control;
import kd.bos.form.events.*;
import kd.bos.form.field.*;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.BillList;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtpm.constants.suppleapply.SupSignKDString;

import org.junit.jupiter.api.*;

class SupSignTest {
    /**
     * Each test starts with a new bill 101 in status A holding two rows.
     */
    @BeforeEach
    void store() {
        storeData();
    }

    /**
     * Assertions compare this text, so the order of fields inside each row matters.
     */
    static String rows(SupSignBillEdit edit) {
        return String.valueOf(edit.getModel().getValue("entryentity"));
    }

    /**
     * Runs an operation on bill 101 from a list with org 1 and answers Yes. The returned view
     * holds the confirmation text at index 0 and the result at index 1.
     */
    static IFormView confirmed(String billFormId, String opKey) {
        IFormView view = operate(openList(billFormId, 1L), opKey, "").getView();
        view.confirmListener.answer(MessageBoxResult.Yes);
        return view;
    }

    @Test
    void f7ListsShowEnabledReasonsAndOneTimeZone() {
        SupSignBillEdit edit = openBill(EDIT, bill);
        // Of the seeded reasons 41, 42 and 43, only 41 has enable "1", so the picker's filters
        // load exactly one.
        QFilter[] filters = ((BasedataEdit) edit.getControl("applyreason")).click().getCustomQFilters().toArray(new QFilter[0]);
        assertEquals(1, new HRBaseServiceHelper("reason").loadDynamicObjectArray(filters).length);
        assertFalse(((BasedataEdit) edit.getControl("timezone")).click().getFormShowParameter().isMultiSelect());
    }

    @Test
    void newBillFromListTakesItsOrgUnlessSet() {
        // Opening this list registers the page that new bills treat as their parent, so an empty
        // org becomes 7 while a bill already carrying org 5 keeps it.
        openList("wtpm_supsign", 7L);
        assertEquals(7L, openBill(ADDNEW, entity("id", 1L)).getModel().getValue("org"));
        assertEquals(5L, openBill(ADDNEW, entity("id", 2L, "org", 5L)).getModel().getValue("org"));
    }

    @Test
    void billFromAnotherPageGetsARowAPoint() {
        // Two punch points give two rows. Each time becomes seconds after midnight: 08:30 is
        // 8×3600+30×60 = 30600 and 18:05 is 65100. Archive 11's history gives time zone 21.
        Object[] params = {"optype", "from_ex", "punchcardpoint", "2026-12-01 08:30,18:05", "shiftdate", "2026-12-01"};
        assertEquals("[{signdate=" + date("2026-12-01") + ", suppleworktime=30600, timezone=21}, {signdate=null, suppleworktime=65100, timezone=21}]",
                rows(openBill(ADDNEW, entity("id", 3L, "attfile", attFile), params)));
        // params[5] is the shiftdate value. 2025-06-01 comes before the seeded time-zone history
        // starts, so the last row gets the id asserted here instead of 21.
        params[5] = "2025-06-01";
        assertTrue(rows(openBill(ADDNEW, entity("id", 4L, "attfile", attFile), params)).endsWith("timezone=320881823238577152}]"));
        // Without an archive the time zone becomes 0.
        assertTrue(rows(openBill(ADDNEW, entity("id", 5L), params)).endsWith("timezone=0}]"));
    }

    @Test
    void boundBillShowsPlanCountAndLimits() {
        SupSignBillEdit edit = openBill(EDIT, bill);
        // Plan 31 allows 3 and bill 101 has two rows, so the count reads "2/3". The policy is
        // locked and the page cache holds the bill id.
        assertEquals("{attpolicy=false} {supsigncountpanel=true} 2/3 101", edit.getView().enable + " " + edit.getView().visible + " "
                + edit.getModel().getValue("supsigncount") + " " + edit.getPageCache().get("billid"));
        assertTrue(((Control) edit.getControl("accesstag")).isMustInput());
        assertTrue(((Container) edit.getControl("attchmentcontentpanel")).isCollapse());
        assertNotNull(((DateEdit) edit.getControl("signdate")).getMaxDate());
        // Reopening in status C hides the count panel.
        bill.set("billstatus", "C");
        assertEquals("{supsigncountpanel=false}", openBill(EDIT, bill).getView().visible.toString());
    }

    @Test
    void fieldChangesWorkOutTheBill() {
        DynamicObject newBill = entity("id", 7L);
        SupSignBillEdit edit = openBill(ADDNEW, newBill);
        // Picking person 1 looks up archive 11 and writes it to the bill.
        change(edit, "personid", attFile.get("person"));
        assertSame(attFile, newBill.get("attfile"));
        // Archive 14 has no plan history, so only this change adds the noPlan tip. Switching back
        // to archive 11 adds none.
        change(edit, "attfilebasef7", save("wtp_attfilebase", "id", 14L));
        change(edit, "attfilebasef7", attFile);
        assertEquals(List.of(SupSignKDString.noPlan()), edit.getView().notifications);
        // Reason 41 has mustattach true.
        change(edit, "applyreason", bill.get("applyreason"));
        assertTrue(((Control) edit.getControl("attachmentpanel")).isMustInput());
        // The row is added first because the sign-date handler writes into an existing row index.
        newBill.getDynamicObjectCollection("entryentity").add(entity("timezone", 0L));
        edit.propertyChanged(new PropertyChangedArgs("signdate", 0, date("2026-12-02")));
        assertEquals("[{timezone=21}]", rows(edit));
    }

    @Test
    void deletingEveryRowIsCancelledAndADeletionRecounts() {
        SupSignBillEdit edit = openBill(EDIT, bill);
        // Rows 0 and 1 are all of bill 101's rows, so the delete is cancelled with the mustOne
        // tip.
        BeforeDeleteRowEventArgs all = new BeforeDeleteRowEventArgs(0, 1);
        edit.beforeDeleteRow(all);
        assertTrue(all.isCancel());
        assertEquals(List.of(SupSignKDString.mustOne()), edit.getView().notifications);
        // One row is removed directly, so the recount after deletion gives "1/3".
        bill.getDynamicObjectCollection("entryentity").remove(1);
        edit.afterDeleteRow(new AfterDeleteRowEventArgs());
        assertEquals("1/3", edit.getModel().getValue("supsigncount"));
    }

    @Test
    void countPanelFollowsStatusAfterOperation() {
        SupSignBillEdit edit = openBill(EDIT, bill);
        // Status F hides the panel once an operation ends.
        bill.set("billstatus", "F");
        edit.afterDoOperation(new AfterDoOperationEventArgs());
        assertEquals(false, edit.getView().visible.get("supsigncountpanel"));
    }

    @Test
    void listShowsNewestFirstAndSortsReasonTypeThroughTheReason() {
        // The default order puts 102 before 101. reasontype is read through the bill's reason.
        assertEquals("[{id=102, billstatus=C, reasontype=其他}, {id=101, billstatus=A, reasontype=因公}]", showPage(openList("wtpm_supsign", 1L), null).toString());
        save("wtpm_supsign", "id", 103L, "applyreason", save("reason", "id", 44L, "type", "A"));
        // Sorting by reasontype gives 103, 102, 101. This matches ascending code-point order of
        // "A", "其他" and "因公".
        assertEquals("[103, 102, 101]", showPage(openList("wtpm_supsign", 1L), "reasontype").stream().map(row -> row.get("id")).toList().toString());
    }

    @Test
    void handleFilterRewritesTheKeyInNestedFiltersToo() {
        QFilter nested = new QFilter("billno", "=", "1");
        QFilter top = new QFilter("id", "=", 1L).and(new QFilter("id", "=", 1L).and(nested));
        // The key is replaced both in the top filter and in the filter nested two levels down. The
        // id filters stay as they were.
        new SupSignList().handleFilter(new SetFilterEvent(List.of(top)), "billno", "no");
        assertEquals("id no", top.getProperty() + " " + nested.getProperty());
    }

    @Test
    void confirmedOperationRunsOnSelectedBills() {
        IFormView view = operate(openList("wtpm_supsign", 1L), "cus_submit", "提交").getView();
        // Cancel runs nothing, so the bill stays in status A.
        view.confirmListener.answer(MessageBoxResult.Cancel);
        assertEquals("A", bill.getString("billstatus"));
        view.confirmListener.answer(MessageBoxResult.Yes);
        assertEquals("B", bill.getString("billstatus"));
        // The first message is the confirmation filled with the operation name, and the second is
        // the success text.
        assertEquals(List.of(String.format(SupSignKDString.confirmMsg(), "提交"), "提交成功"), view.notifications);
        assertEquals(List.of("billlistap"), view.updatedKeys);
        // The submit ran with the BILL_LIST_OP variable set.
        assertEquals("BILL_LIST_OP_TRUE", OperationServiceHelper.lastOption.getVariables().get("BILL_LIST_OP"));
    }

    @Test
    void otherOperationsRunDirectlyAndFailuresShow() {
        // The failed unsubmit shows its message after the confirmation text.
        assertEquals("unsubmit not allowed", confirmed("wtpm_supsign", "cus_unsubmit").notifications.get(1));
        confirmed("wtpm_supsign", "cus_delete");
        assertEquals(0, new HRBaseServiceHelper("wtpm_supsign").loadDynamicObjectArray(new QFilter("id", "=", 101L).toArray()).length);
        // The self-service form uses the same id 101 because operate always selects 101.
        DynamicObject selfBill = save("wtpm_supsignself", "id", 101L, "billstatus", "A");
        confirmed("wtpm_supsignself", "cus_submit");
        assertEquals("B", selfBill.getString("billstatus"));
    }

    @Test
    void flowChartRunsNoOperationAndExportIsNotByList() {
        // lastOption is static, so it is reset before checking that no operation runs.
        OperationServiceHelper.lastOption = null;
        SupSignList list = operate(openList("wtpm_supsign", 1L), "viewflowchart", "");
        assertNull(OperationServiceHelper.lastOption);
        FormOperate export = new FormOperate("exportlist_expt", "");
        list.beforeDoOperation(new BeforeDoOperationEventArgs(export));
        // Export gets byList set to false.
        assertEquals(false, export.getParameter().get("byList"));
    }

    @Test
    void statusColoursNumberRowsAcrossPages() {
        SupSignList list = openList("wtpm_supsign", 1L);
        BillList billList = list.getControl("billlistap");
        billList.getEntryState().setCurrentPageIndex(2);
        DynamicObjectCollection page = new DynamicObjectCollection();
        page.add(entity("billstatus", "G"));
        list.beforePackageData(new BeforePackageDataEvent(page));
        // The first row of page index 2 is styled as row 20, so rows are numbered across pages.
        // Status G gets the colour shown.
        assertEquals("[billstatus20=rgb(253, 194, 0)]", billList.getCellStyles().toString());
    }
}
