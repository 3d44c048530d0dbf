// Host platform stand-in.
package kd.wtc.wtbs.business.bill;

import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.list.IListView;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.wtc.wtbs.common.util.Tuple;

/** Handles the workflow operations (submit, unsubmit) of any bill form; the key says whether it handled one. */
public class BillUnifyService {
    private static final Map<String, String> SUCCESS_TIPS = Map.of("submit", "提交成功", "unsubmit", "撤销成功", "delete", "删除成功");

    public static Tuple<Boolean, OperationResult> opTargetBillForm(String formId, String operateKey, OperateOption option,
            IListView listView, DynamicObject[] dataEntities) {
        if (!"submit".equals(operateKey) && !"unsubmit".equals(operateKey)) {
            return new Tuple<>(false, null);
        }
        return new Tuple<>(true, OperationServiceHelper.executeOperate(operateKey, formId, dataEntities, option));
    }

    public static String getOpSuccessTip(String formId, String operateKey) { return SUCCESS_TIPS.getOrDefault(operateKey, ""); }

    /** Reloads the list's grid. */
    public static void refreshListData(IFormView listView) { listView.updateView("billlistap"); }
}
