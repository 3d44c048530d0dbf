/*
 * Returns the fixed prompt texts of the supplementary sign-in forms. confirmMsg is a String.format
 * pattern that takes the operation name.
 */
package kd.wtc.wtpm.constants.suppleapply;

/**
 * 补签申请的提示语
 */
public class SupSignKDString {
    public static String mustOne() {
        return "请至少保留一条补签信息。";
    }

    public static String noPlan() {
        return "该员工没有考勤方案，不能补签。";
    }

    /** %s 为操作名称 */
    public static String confirmMsg() {
        return "确认要%s选中的单据吗？";
    }
}
