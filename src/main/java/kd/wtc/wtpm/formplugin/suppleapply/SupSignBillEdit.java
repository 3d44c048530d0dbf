/*
 * Drives the edit page of a supplementary sign-in bill. It registers itself as the F7 selection
 * listener for three basedata fields and fills the business org on new bills opened from a list.
 * When the page is opened with optype "from_ex", handleExOp turns a comma-separated punch-point
 * parameter into entry rows, and each row gets a time zone taken from the attendance file's
 * history for the shift date. Field changes go through propertyChanged, mostly to
 * SupSignViewHelper, and a row delete that would remove every entry row is cancelled. After
 * binding and after each operation, the "supsigncountpanel" is hidden unless billstatus is "A" or
 * "G", in which case SupSignViewHelper.showMultipleCountLimit handles it.
 */
package kd.wtc.wtpm.formplugin.suppleapply;

import com.google.common.collect.Lists;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.EventObject;
import java.util.List;
import java.util.Map;

import kd.bos.bill.BillOperationStatus;
import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.AbstractFormDataModel;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.TableValueSetter;
import kd.bos.entity.datamodel.events.AfterDeleteRowEventArgs;
import kd.bos.entity.datamodel.events.BeforeDeleteRowEventArgs;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.container.Container;
import kd.bos.form.control.AttachmentPanel;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.DateEdit;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.list.ListShowParameter;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRCoreBaseBillEdit;
import kd.wtc.wtbs.business.util.WTCOrgUtils;
import kd.wtc.wtbs.common.util.WTCDateUtils;
import kd.wtc.wtpm.business.signcard.SignCardCommonService;
import kd.wtc.wtpm.business.signcard.supplyapply.helper.SupSignHisHelper;
import kd.wtc.wtpm.constants.suppleapply.SupSignKDString;
import kd.wtc.wtpm.formplugin.suppleapply.helper.SupSignViewHelper;

public class SupSignBillEdit extends HRCoreBaseBillEdit implements BeforeF7SelectListener {
    /**
     * Time zone id that getTimeZone returns when a shift date and attendance file are present but
     * no time zone history record is found.
     */
    private static final long DEFAULT_TZ=320881823238577152L;
    protected static final Log LOG = LogFactory.getLog(SupSignBillEdit.class);

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // All three fields route their F7 selection to beforeF7Select below, which tells them
        // apart by property name.
        BasedataEdit reasonEdit = this.getControl("applyreason");
        reasonEdit.addBeforeF7SelectListener(this);
        BasedataEdit timezoneEdit = this.getControl("timezone");
        timezoneEdit.addBeforeF7SelectListener(this);
        BasedataEdit equipment = this.getControl("equipment");
        equipment.addBeforeF7SelectListener(this);
    }

    @Override
    public void afterCreateNewData(EventObject evt) {
        super.afterCreateNewData(evt);
        FormShowParameter formShowParameter = getView().getFormShowParameter();
        String parentPageId = formShowParameter.getParentPageId();
        // The parent view is fetched without plugins only to check whether it is a list view,
        // which is the one case where a default org can be read from it.
        IFormView parentView = getView().getViewNoPlugin(parentPageId);
        Object org = getModel().getValue("org");
        // An org already in the model, for example one passed in by the caller, is kept; only an
        // empty org is defaulted.
        if(org == null && parentView instanceof ListView){
            // 添加业务组织值
            long defaultSelectOrgIds = WTCOrgUtils.getDefaultSelectOrgIds((ListView)parentView, "org");
            getModel().setValue("org", defaultSelectOrgIds);
        }
        // Runs after the org default; handleExOp reads attfile from the model, so without an
        // attendance file at creation time its rows get time zone 0.
        handleExOp();
    }

    @Override
    public void afterBindData(EventObject eventObject){
        LOG.info("SupSignBillEdit.afterBindData.start");
    	super.afterBindData(eventObject);

        BillShowParameter billShowParameter = (BillShowParameter) getView().getFormShowParameter();
        // Existing bills get the read-only attendance policy and the count panel logic; a new bill
        // just hides the count panel.
        if (billShowParameter.getBillStatus() != BillOperationStatus.ADDNEW) {
            //设置考勤政策只读
            SupSignViewHelper.setAttPolicy(this.getView());
            //补签人数
            String billStatus = this.getModel().getDataEntity().getString("billstatus");
            if(Lists.newArrayList("A","G").contains(billStatus)){
                SupSignViewHelper.showMultipleCountLimit(this.getView());
            } else {
                this.getView().setVisible(Boolean.FALSE, "supsigncountpanel");
            }
            // The bill id is stored as a string under "billid" in the page cache; new bills never
            // write this key here.
            this.getPageCache().put("billid", String.valueOf(this.getModel().getDataEntity().getLong("id")));
        }else {
            this.getView().setVisible(Boolean.FALSE, "supsigncountpanel");
        }

        AttachmentPanel attachmentpanel = this.getView().getControl("attachmentpanel");
        // An empty or null attachment list counts as zero, and the attachment section is then
        // collapsed.
        int attachmentCount = CollectionUtils.isEmpty(attachmentpanel.getAttachmentData()) ? 0 : attachmentpanel.getAttachmentData().size();
        if (attachmentCount == 0) {
            Container attachFlex = this.getView().getControl("attchmentcontentpanel");
            attachFlex.setCollapse(true);
        }
        //设置门禁标识必录
        SignCardCommonService.setAccessTagMustInput(this.getView());

        DateEdit signDateEdit = this.getView().getControl("signdate");
        // Caps the selectable sign date at the moment the page is bound, so the date control
        // offers no later day.
        signDateEdit.setMaxDate(new Date());
        LOG.info("SupSignBillEdit.afterBindData.end");
    }

    /**
     * 从其他页面跳转过来的补签单据，把相关信息填充到tab页
     */
    protected void handleExOp() {
        FormShowParameter formShowParameter = getView().getFormShowParameter();
        Object opTypeFrom = formShowParameter.getCustomParam("optype");
        // Any other optype, or none, leaves the new bill's entries untouched.
        if (!"from_ex".equals(opTypeFrom)) {
            return;
        }

        String punchCardPoint = (String)formShowParameter.getCustomParam("punchcardpoint");
        String shiftDateStr = (String)formShowParameter.getCustomParam("shiftdate");
        Date shiftDate = null;
        try {
            if (HRStringUtils.isNotEmpty(shiftDateStr)) {
                // On a parse failure the error is only logged and shiftDate stays null, which
                // makes getTimeZone return 0.
                shiftDate = WTCDateUtils.parseDate(shiftDateStr, "yyyy-MM-dd");
            }
        } catch (ParseException e) {
            LOG.info("SupSignBillEdit handleExOp parseDate exception:{}", e.getMessage());
        }

        long tzId = getTimeZone(shiftDate);

        // Column order here must match the argument order of addRow in fillSupSignInfoEntry: date,
        // seconds of day, time zone id.
        TableValueSetter tableValueSetter = new TableValueSetter("signdate", "suppleworktime","timezone");
        if (HRStringUtils.isNotEmpty(punchCardPoint)) {
            // For example "08:30,18:00" yields two rows with suppleworktime 30600 and 64800, both
            // without a sign date.
            String[] punchCardPointSplit = punchCardPoint.split(",");
            // The try wraps the whole loop, so one malformed point stops the remaining ones, while
            // rows added before it are still kept and written below.
            try {
                for (String cardPoint : punchCardPointSplit) {
                    fillSupSignInfoEntry(tableValueSetter, cardPoint, tzId);
                }
            } catch (Exception exception) {
                LOG.info("SupSignBillEdit handleExOp parseDate exception:{}", exception.getMessage());
            }
        }

        // Entry rows are replaced only when at least one point was parsed; the existing rows are
        // deleted first so the new ones are not appended to them.
        if (tableValueSetter.getCount() > 0) {
            getModel().deleteEntryData("entryentity");
            AbstractFormDataModel abstractFormDataModel = (AbstractFormDataModel) getView().getModel();
            abstractFormDataModel.beginInit();
            abstractFormDataModel.batchCreateNewEntryRow("entryentity", tableValueSetter);
            abstractFormDataModel.endInit();
            getView().updateView("entryentity");
        }
    }

	/**
     * 填充补签信息
     */
    private void fillSupSignInfoEntry(TableValueSetter tableValueSetter, String cardPoint, long tzId) {
        if (HRStringUtils.isNotEmpty(cardPoint)) {
            // Strings longer than 8 characters are parsed as "yyyy-MM-dd HH:mm" (16 characters);
            // shorter ones such as "08:30" or "08:30:00" are parsed as ISO times with no date.
            if (cardPoint.length() > 8) {
                LocalDateTime localDateTime = LocalDateTime.parse(cardPoint,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
                LocalDate localDate = localDateTime.toLocalDate();
                LocalTime localTime = localDateTime.toLocalTime();
                // The time is stored as seconds since midnight, e.g. 08:30 becomes 8*3600+30*60 =
                // 30600.
                tableValueSetter.addRow(WTCDateUtils.toDate(localDate), localTime.toSecondOfDay(),tzId);
            } else {
                int suppleWorkTime = LocalTime.parse(cardPoint).toSecondOfDay();
                // A time-only point leaves signdate null in its row.
                tableValueSetter.addRow(null, suppleWorkTime,tzId);
            }
        }
    }

    /**
     * 根据补签日期和员工，获取时区
     */
    private long getTimeZone(Date shiftDate) {
        // Three outcomes: 0 when the shift date or attendance file is missing, DEFAULT_TZ when no
        // history record exists, otherwise the tz id of the history record.
        long tzId = 0;
        DynamicObject dataEntity = getModel().getDataEntity();
        DynamicObject attFile = dataEntity.getDynamicObject("attfile");
        if (shiftDate != null && attFile != null) {
            long attFileBoId = attFile.getLong("id");
            DynamicObject timeZoneDy = SupSignHisHelper.getTimeZoneHis(attFileBoId, shiftDate);
            tzId = DEFAULT_TZ;
            if (timeZoneDy != null) {
                DynamicObject tz = timeZoneDy.getDynamicObject("tz");
                tzId = tz.getLong("id");
            }
        }
        return tzId;
    }

    @Override
    public void beforeF7Select(BeforeF7SelectEvent beforeF7SelectEvent) {
        String propName = beforeF7SelectEvent.getProperty().getName();
        // The reason field gets its selection logic from SupSignViewHelper; the time zone and
        // equipment pickers are only forced to single selection.
        if("applyreason".equals(propName)){
            SupSignViewHelper.reasonBeforeF7Select(beforeF7SelectEvent, this.getView());
        }else if("timezone".equals(propName) || "equipment".equals(propName)){
            ListShowParameter listShowParameter = (ListShowParameter)beforeF7SelectEvent.getFormShowParameter();
            listShowParameter.setMultiSelect(false);
        }

    }

    @Override
    public void propertyChanged(PropertyChangedArgs propertyChangedArgs) {
        String propKey = propertyChangedArgs.getProperty().getName();
        switch (propKey){
            case "personid":
                //人员/部门变更
                SupSignViewHelper.switchPerson(this.getView());
                break;
            case "attfilebasef7":
                //员工变化，判排班，控制补签点可录数量
                this.getModel().setValue("attfile", propertyChangedArgs.getChangeSet()[0].getNewValue());
                if(null != propertyChangedArgs.getChangeSet()[0].getNewValue()){
                    this.attFilePropertyChanged();
                }
                break;
            case "applyreason":
                //补签事由变更
                SupSignViewHelper.reasonPropertyChanged(propertyChangedArgs, this.getView());
                break;
            case "signdate":
                //补签日期变更
                SupSignViewHelper.signDatePropertyChanged(propertyChangedArgs,this.getView());
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeDeleteRow(BeforeDeleteRowEventArgs args) {
        int length = args.getRowIndexs().length;
        EntryGrid entryGrid = this.getControl("entryentity");
        DynamicObject[] dataEntities = entryGrid.getEntryData().getDataEntitys();
        // Compares the number of rows being deleted with all rows in the grid, e.g. with 3 rows
        // deleting 3 is cancelled while deleting 2 goes ahead, so this path never empties the
        // entry.
        if (length == dataEntities.length) {
            getView().showTipNotification(SupSignKDString.mustOne());
            args.setCancel(true);
        }
    }


    @Override
    public void afterDeleteRow(AfterDeleteRowEventArgs args){
       //填充考勤政策，已考勤数据为只读状态
        SupSignViewHelper.setAttPolicy(this.getView());
        SupSignViewHelper.showMultipleCountLimit(this.getView());
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs){
        super.afterDoOperation(afterDoOperationEventArgs);

        // Billstatus is read again after every operation so that the count panel matches the
        // status the bill has now.
        String billStatus = (String) this.getModel().getValue("billstatus");
        if(!Lists.newArrayList("A","G").contains(billStatus)){
            this.getView().setVisible(Boolean.FALSE, "supsigncountpanel");
        }else{
            SupSignViewHelper.showMultipleCountLimit(this.getView());
        }
    }


    /**
     * Returns true when no attendance file is set or when plan history exists, and false after
     * showing the "no plan" tip. The count panel is hidden in both non-empty cases.
     */
    protected boolean attFilePropertyChanged() {
        IFormView view = this.getView();
        IDataModel model = view.getModel();
        long attFileBoId = SignCardCommonService.getObjectId(model.getDataEntity(), "attfile");
        // An id of 0 means no attendance file is set; the method then returns without touching the
        // panel or the style.
        if(attFileBoId == 0){
            return true;
        }
        LOG.info("SupSignViewHelper.attFilePropertyChanged.attFileBoId={}", attFileBoId);
        // History is queried for a single file id; an empty map means that file has no plan
        // records.
        Map<Long,List<DynamicObject>> planIdListMap = SupSignHisHelper.getAttFilePlanHis(Lists.newArrayList(attFileBoId));
        LOG.info("SupSignViewHelper.attFilePropertyChanged.planIdListMap.size={}", planIdListMap.size());
        view.setVisible(Boolean.FALSE, "supsigncountpanel");
        if(CollectionUtils.isEmpty(planIdListMap)){
            setNoPersonStyle(false);
            view.showTipNotification(SupSignKDString.noPlan());
            return false;
        } else {
            setNoPersonStyle(true);
        }
        return true;
    }

    /**
     * 查无员工发起/忙无员工可以新增字段背景颜色及补签时间支持输入
     */
    protected void setNoPersonStyle(boolean havePerson) {

    }

}
