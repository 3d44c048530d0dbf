/*
 * List page for supplementary sign-in bills. At initialize it records the list's bill form id,
 * which later selects the service helper and the target form for operations. Rows load through
 * SupSignListProvider, which maps "reasontype" to "applyreason.type", are sorted by id descending,
 * and have their billstatus cell coloured per status. In beforeDoOperation the operation's option
 * variables are cached as JSON, and operations in SUPSIGN_OP_LIST are cancelled and replaced by a
 * confirm dialog. If the user answers Yes, confirmCallBack runs handleOp with the "cus_" prefix
 * stripped and the cached variables restored into a new OperateOption. handleOp tries
 * BillUnifyService.opTargetBillForm first and falls back to OperationServiceHelper.executeOperate.
 */
package kd.wtc.wtpm.formplugin.suppleapply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.datamodel.events.BeforePackageDataEvent;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.report.CellStyle;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.BillList;
import kd.bos.list.IListView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.hr.hbp.business.service.query.ksql.KsqlListDataProvider;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hbp.formplugin.web.HRCoreBaseBillList;
import kd.wtc.wtbs.business.bill.BillUnifyService;
import kd.wtc.wtbs.common.util.Tuple;
import kd.wtc.wtbs.common.util.WTCCollections;
import kd.wtc.wtpm.business.signcard.SignCardHelperFactory;
import kd.wtc.wtpm.constants.suppleapply.BillOperationConstants;
import kd.wtc.wtpm.constants.suppleapply.SupSignKDString;

import org.apache.commons.lang3.StringUtils;

/**
 * 补签申请单列表插件
 */
public class SupSignList extends HRCoreBaseBillList {
    /**
     * 原单据标识
     */
    protected String originalFormId;

    /**
     * Maps a billstatus code to the foreground colour of its cell; a code not listed gives a null
     * colour.
     */
    private static final Map<String, String> BILLSTATUS_COLOR_MAP = new HashMap<>(16);

    static {
        BILLSTATUS_COLOR_MAP.put("A", "rgb(102, 102, 102)");
        BILLSTATUS_COLOR_MAP.put("B", "rgb(24, 188, 113)");
        BILLSTATUS_COLOR_MAP.put("C", "rgb(24, 188, 113)");
        BILLSTATUS_COLOR_MAP.put("D", "rgb(94, 128, 235)");
        BILLSTATUS_COLOR_MAP.put("F", "rgb(204, 204, 204)");
        BILLSTATUS_COLOR_MAP.put("E", "rgb(253, 108, 106)");
        BILLSTATUS_COLOR_MAP.put("G", "rgb(253, 194, 0)");
    }

    @Override
    public void initialize() {
        super.initialize();
        // Held for the plugin's lifetime; every handleOp call loads, executes and builds tips
        // against this form id.
        originalFormId = ((IListView) this.getView()).getBillFormId();
    }

    @Override
    public KsqlListDataProvider createListDataProvider() {
        // The list key "reasontype" is read through the query path "applyreason.type" both for the
        // column and for sorting.
        return new SupSignListProvider("reasontype", "applyreason.type", this.getView());
    }

    @Override
    public void setFilter(SetFilterEvent setFilterEvent) {
        super.setFilter(setFilterEvent);
        // Set after the base filter so the list always shows the highest ids first.
        setFilterEvent.setOrderBy("id desc");
    }

    /**
     * 处理过滤单号件处理
     * @param setFilterEvent 过滤列表事件
     * @param key 原单号字段
     * @param replaceKey 替换单号字段
     */
    public void handleFilter(SetFilterEvent setFilterEvent, String key, String replaceKey) {
        // Renames the property of each top-level filter, and of one level of nested filters, from
        // key to replaceKey; deeper nesting is not visited.
        List<QFilter> qFilters = setFilterEvent.getQFilters();
        for (QFilter qFilter : qFilters) {
            String property = qFilter.getProperty();
            if (key.equals(property)) {
                qFilter.__setProperty(replaceKey);
            }
            List<QFilter.QFilterNest> nests = qFilter.getNests(true);
            for (QFilter.QFilterNest qFilterNest : nests) {
                QFilter nestFilter = qFilterNest.getFilter();
                property = nestFilter.getProperty();
                if (key.equals(property)) {
                    nestFilter.__setProperty(replaceKey);
                }
            }
        }
    }

    /**
     * Overridden with an empty body and no super call, so the base class's item-click handling
     * does not run on this list.
     */
    @Override
    public void beforeItemClick(BeforeItemClickEvent evt) {
    }

    @Override
    public void beforeDoOperation(BeforeDoOperationEventArgs args) {
        super.beforeDoOperation(args);
        FormOperate operate = (FormOperate)args.getSource();
        String opKey = operate.getOperateKey();
        OperateOption option = operate.getOption();
        // Every operation started from this list carries the BILL_LIST_OP flag in its option.
        option.setVariableValue("BILL_LIST_OP", "BILL_LIST_OP_TRUE");
        Map<String, String> variables = option.getVariables();
        if(WTCCollections.isNotEmpty(variables)){
            // Cached because the confirm callback arrives later and must rebuild an OperateOption
            // carrying the same variables.
            this.getPageCache().put("optionvariablescache", JSON.toJSONString(variables));
        }
        // For forms other than "wtpm_supsignself" the flowchart view goes through handleOp with
        // args; if the unified service does not take it, the three-argument handleOp skips
        // viewflowchart and the original operation goes on.
        if("viewflowchart".equals(opKey) && !"wtpm_supsignself".equals(originalFormId)){
           this.handleOp(opKey, args);
           return;
        }
        // The original operation is cancelled; the op key doubles as the callback id, which is how
        // confirmCallBack knows what to run.
        if(BillOperationConstants.SUPSIGN_OP_LIST.contains(opKey)){
            args.setCancel(true);
            String opName = operate.getOperateName().getLocaleValue();
            String message = String.format(Locale.ROOT, SupSignKDString.confirmMsg(), opName);
            operate.setConfirmMessage(message);
            this.getView().showConfirm(message, MessageBoxOptions.OKCancel, new ConfirmCallBackListener(opKey, this));
        } else if ("exportlist_expt".equals(opKey)){
            Map<String, Object> parameter = operate.getParameter();
            // Export from this list always sets "byList" to false in the operation's parameters.
            parameter.put("byList", false);
            operate.setParameter(parameter);
        }
    }

    @Override
    public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
        super.confirmCallBack(messageBoxClosedEvent);
        String callBackId = messageBoxClosedEvent.getCallBackId();
        // Callbacks from other dialogs are ignored here.
        if(!BillOperationConstants.SUPSIGN_OP_LIST.contains(callBackId)){
            return;
        }

        if (messageBoxClosedEvent.getResult().getValue() != MessageBoxResult.Yes.getValue()) {
            return;
        }
        // The original operation was cancelled in beforeDoOperation, so there are no args to
        // cancel and null is passed.
        String targetOp = getTargetOp(callBackId);
        this.handleOp(targetOp, null);
    }

    @Override
    public void beforePackageData(BeforePackageDataEvent args){
        super.beforePackageData(args);
        DynamicObjectCollection pageData = args.getPageData();
        BillList control = this.getControl("billlistap");
        // Row indexes are absolute across pages: with page 3 and 20 rows per page, startIndex is
        // 40 and the first row on the page gets style row 40.
        int startIndex = (control.getEntryState().getCurrentPageIndex() - 1) * control.getEntryState().getPageRows();
        List<CellStyle> csList = new ArrayList<>(pageData.size());
        for (int index=0; index<pageData.size(); index++) {
            DynamicObject dynamicObject = pageData.get(index);
            String billStatus = dynamicObject.getString("billstatus");
            CellStyle cs = new CellStyle();
            cs.setFieldKey("billstatus");
            cs.setForeColor(BILLSTATUS_COLOR_MAP.get(billStatus));
            cs.setRow(startIndex+index);
            csList.add(cs);
        }
        control.setCellStyle(csList);
    }

    @Override
    public void afterDoOperation(AfterDoOperationEventArgs afterDoOperationEventArgs){
        super.afterDoOperation(afterDoOperationEventArgs);
    }

    private void handleOp(String targetOp, BeforeDoOperationEventArgs args){
        IListView listView = (IListView)this.getView();
        ListSelectedRowCollection selectedRows = listView.getSelectedRows();
        // Assumes every selected row's primary key is a Long; duplicates collapse in the set.
        Set<Long> billIdSet = selectedRows.stream().map(item -> (Long)item.getPrimaryKeyValue()).collect(Collectors.toSet());
        HRBaseServiceHelper serviceHelper = SignCardHelperFactory.getHelper(originalFormId);
        QFilter qFilter = new QFilter("id", "in", billIdSet);
        // The selected bills are reloaded in full so the operation runs on complete entities
        // rather than on list rows.
        DynamicObject[] dataEntities = serviceHelper.loadDynamicObjectArray(qFilter.toArray());

        OperateOption operateOption = OperateOption.create();

        String variables = this.getPageCache().get("optionvariablescache");
        if(HRStringUtils.isNotEmpty(variables)){
            JSONObject jsonObject = JSON.parseObject(variables);
            if(jsonObject != null){
                // Cached variables with null values are skipped, and the others are passed on as
                // strings.
                jsonObject.entrySet().stream().filter(item -> item.getValue() != null).forEach(entry -> operateOption.setVariableValue(entry.getKey(), String.valueOf(entry.getValue())));
            }
        }
        String appId = getView().getFormShowParameter().getAppId();

        // The app id is set under two variable names, and listOp "1" marks the call as coming from
        // the list.
        operateOption.setVariableValue("currbizappid", appId);
        operateOption.setVariableValue("appnumber", appId);
        operateOption.setVariableValue("listOp", "1");
        // The self-service form skips the unified service for every operation except
        // viewflowchart.
        if("wtpm_supsignself".equals(originalFormId) && !"viewflowchart".equals(targetOp)){
            this.handleOp(targetOp, dataEntities, operateOption);
        }else {
            Tuple<Boolean, OperationResult> resultTuple = BillUnifyService.opTargetBillForm(originalFormId, targetOp, operateOption, listView, dataEntities);
            // The tuple key tells whether the unified service handled the operation; only then is
            // its result shown and the original args cancelled.
            if(resultTuple.getKey()){
                if(resultTuple.getValue().isSuccess()){
                    String msg = BillUnifyService.getOpSuccessTip(originalFormId, targetOp);
                    // The list is refreshed only when a success tip is defined; with an empty tip
                    // the operation succeeds without a notification or a refresh.
                    if(HRStringUtils.isNotEmpty(msg)) {
                        this.getView().showSuccessNotification(msg);
                        this.refreshListData();
                    }
                }else{
                    this.getView().showOperationResult(resultTuple.getValue());
                }
                if(args != null){
                    args.setCancel(true);
                }
            }else {
                // Not handled by the unified service, so the operation is executed directly on the
                // reloaded entities.
                this.handleOp(targetOp, dataEntities, operateOption);
            }
        }
    }

    private void handleOp(String targetOp, DynamicObject[] dataEntities, OperateOption operateOption){
        // viewflowchart is never executed here and falls through with no message.
        if(!"viewflowchart".equals(targetOp)){
            OperationResult result = OperationServiceHelper.executeOperate(targetOp, originalFormId, dataEntities, operateOption);
            if(result.isSuccess()){
                String msg = BillUnifyService.getOpSuccessTip(originalFormId, targetOp);
                if(HRStringUtils.isNotEmpty(msg)) {
                    this.getView().showSuccessNotification(msg);
                    this.refreshListData();
                }
            }else{
                this.getView().showOperationResult(result);
            }
        }
    }

    private void refreshListData(){
        BillUnifyService.refreshListData(this.getView());
    }

    private String getTargetOp(String opKey){
        // Only a leading "cus_" is removed, e.g. "cus_submit" becomes "submit"; other keys are
        // returned unchanged.
        if(opKey.startsWith("cus_")){
            return StringUtils.removeStart(opKey, "cus_");
        }
        return opKey;
    }
}
