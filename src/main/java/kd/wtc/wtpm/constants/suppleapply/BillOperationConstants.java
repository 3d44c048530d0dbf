package kd.wtc.wtpm.constants.suppleapply;

import java.util.Arrays;
import java.util.List;

/**
 * 补签申请单的操作
 */
public class BillOperationConstants {
    /** 列表上需确认的操作：cus_ + 实际操作 */
    public static final List<String> SUPSIGN_OP_LIST = Arrays.asList("cus_submit", "cus_unsubmit", "cus_delete");
}
