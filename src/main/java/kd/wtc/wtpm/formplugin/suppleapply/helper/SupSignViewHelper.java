/*
 * Updates the supplementary sign-in bill's view from its data. It fills and locks the attendance
 * policy from the archive's latest plan, and shows the row count against the plan's limit. It also
 * limits the reason picker to enabled reasons, finds the person's attendance archive, makes
 * attachments required according to the reason, and sets a row's time zone from the archive's
 * history. The bill entity is the shared state: switchPerson writes attfile, setAttPolicy reads
 * attfile and writes attpolicy, and showMultipleCountLimit reads attpolicy. Each step sees the
 * previous one's result only when they are called in that order.
 */
package kd.wtc.wtpm.formplugin.suppleapply.helper;

import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.control.AttachmentPanel;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.wtc.wtpm.business.signcard.SignCardCommonService;
import kd.wtc.wtpm.business.signcard.supplyapply.helper.SupSignHisHelper;

/**
 * 补签申请单的界面处理
 */
public class SupSignViewHelper {
    /** 考勤政策取考勤档案当前的方案，只读 */
    public static void setAttPolicy(IFormView view) {
        // Gives 0 when no archive is set. The plan map then has no key for 0, planHis is null and
        // the policy is cleared.
        long attFileBoId = SignCardCommonService.getObjectId(view.getModel().getDataEntity(), "attfile");
        List<DynamicObject> planHis = SupSignHisHelper.getAttFilePlanHis(Lists.newArrayList(attFileBoId)).get(attFileBoId);
        // The lists are sorted by ascending bsed, so the last element is the plan with the latest
        // start date.
        view.getModel().setValue("attpolicy", planHis == null ? null : planHis.get(planHis.size() - 1).getDynamicObject("attplan"));
        // The field is locked whether or not a plan was found.
        view.setEnable(Boolean.FALSE, "attpolicy");
    }

    /** 显示补签点数/方案的补签上限，无方案时隐藏 */
    public static void showMultipleCountLimit(IFormView view) {
        DynamicObject bill = view.getModel().getDataEntity();
        DynamicObject plan = bill.getDynamicObject("attpolicy");
        if (plan != null) {
            // The count is the number of entry rows, a slash, then the plan limit, for example two
            // rows and limit 3 give "2/3". Without a plan the old text stays but the panel is
            // hidden below.
            view.getModel().setValue("supsigncount", bill.getDynamicObjectCollection("entryentity").size() + "/" + plan.getLong("supsignlimit"));
        }
        // Visibility is recomputed on every call, so removing the plan hides the panel again.
        view.setVisible(plan != null, "supsigncountpanel");
    }

    /** 只列出启用的事由 */
    public static void reasonBeforeF7Select(BeforeF7SelectEvent beforeF7SelectEvent, IFormView view) {
        // Adds to the event's custom filters, so filters other handlers added stay in place.
        // enable is compared with the string "1".
        beforeF7SelectEvent.getCustomQFilters().add(new QFilter("enable", "=", "1"));
    }

    /** 取所选人员的考勤档案，没有时为空 */
    public static void switchPerson(IFormView view) {
        // With no person the query runs with id 0.
        QFilter qFilter = new QFilter("person.id", "=", SignCardCommonService.getObjectId(view.getModel().getDataEntity(), "personid"));
        DynamicObject[] attFiles = new HRBaseServiceHelper("wtp_attfilebase").loadDynamicObjectArray(qFilter.toArray());
        // When several archives match, the first one loaded is used. When none match, attfile is
        // cleared.
        view.getModel().setValue("attfile", attFiles.length == 0 ? null : attFiles[0]);
    }

    /** 事由要求附件时附件必录 */
    public static void reasonPropertyChanged(PropertyChangedArgs propertyChangedArgs, IFormView view) {
        // Only the first change is read, and its new value must be a DynamicObject or null. Only
        // Boolean.TRUE in mustattach makes the panel required, so null or a string such as "true"
        // leaves it optional.
        DynamicObject reason = (DynamicObject) propertyChangedArgs.getChangeSet()[0].getNewValue();
        ((AttachmentPanel) view.getControl("attachmentpanel")).setMustInput(reason != null && Boolean.TRUE.equals(reason.get("mustattach")));
    }

    /** 该行时区取考勤档案在新日期的时区 */
    public static void signDatePropertyChanged(PropertyChangedArgs propertyChangedArgs, IFormView view) {
        // The first change supplies both the new date and the row to update.
        PropertyChangedArgs.ChangeData changeData = propertyChangedArgs.getChangeSet()[0];
        long attFileBoId = SignCardCommonService.getObjectId(view.getModel().getDataEntity(), "attfile");
        Date signDate = (Date) changeData.getNewValue();
        // A cleared date skips the lookup, and the row keeps its old time zone.
        DynamicObject timeZoneHis = signDate == null ? null : SupSignHisHelper.getTimeZoneHis(attFileBoId, signDate);
        // When no history record covers the date, the row's time zone is left unchanged.
        if (timeZoneHis != null) {
            // Stores the time zone's id as a long, not the object, in the row the change came
            // from. That row must already exist.
            view.getModel().setValue("timezone", timeZoneHis.getDynamicObject("tz").getLong("id"), changeData.getRowIndex());
        }
    }
}
