// Host stand-in.
package kd.bos.servicehelper.operation;

import java.util.Arrays;
import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/** Each operation: the statuses it runs from, the one it sets (none: delete). */
public class OperationServiceHelper {
    private static final Map<String, String[]> RULES = Map.of("submit", new String[]{"AG", "B"}, "unsubmit", new String[]{"B", "A"}, "delete", new String[]{"AG", null});
    public static OperateOption lastOption;

    /**
     * Only the three status rules in RULES apply here, unlike the platform call, which runs the
     * form's configured operation.
     */
    public static OperationResult executeOperate(String opKey, String formId, DynamicObject[] bills, OperateOption option) {
        lastOption = option;
        String[] rule = RULES.get(opKey);
        if (rule == null || Arrays.stream(bills).anyMatch(bill -> !rule[0].contains(bill.getString("billstatus")))) {
            return new OperationResult(false, opKey + " not allowed");
        }
        Arrays.stream(bills).forEach(bill -> bill.set("billstatus", rule[1]));
        new HRBaseServiceHelper(formId).removeIf(bill -> rule[1] == null && Arrays.asList(bills).contains(bill));
        return new OperationResult(true, opKey + " done");
    }
}
