package kd.wtc.wtpm.constants.suppleapply;

import java.util.Arrays;
import java.util.List;

/**
 * 补签申请单的操作
 */
public class BillOperationConstants {
    /**
     * 列表上需要确认的操作：cus_ 加上实际操作的标识
     */
    public static final List<String> SUPSIGN_OP_LIST = Arrays.asList("cus_submit", "cus_unsubmit", "cus_delete");
}
