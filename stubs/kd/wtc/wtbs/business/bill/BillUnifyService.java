// Host stand-in.
package kd.wtc.wtbs.business.bill;

import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;
import kd.bos.list.IListView;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.wtc.wtbs.common.util.Tuple;

/** Runs only the workflow operations, submit and unsubmit. */
public class BillUnifyService {
    private static final Map<String, String> TIPS = Map.of("submit", "提交成功", "unsubmit", "撤销成功", "delete", "删除成功");

    public static Tuple<Boolean, OperationResult> opTargetBillForm(String formId, String opKey, OperateOption option, IListView listView, DynamicObject[] bills) {
        boolean workflow = "submit".equals(opKey) || "unsubmit".equals(opKey);
        return new Tuple<>(workflow, workflow ? OperationServiceHelper.executeOperate(opKey, formId, bills, option) : null);
    }

    public static String getOpSuccessTip(String formId, String opKey) { return TIPS.getOrDefault(opKey, ""); }
    public static void refreshListData(IFormView listView) { listView.updateView("billlistap"); }
}
