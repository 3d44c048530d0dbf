/*
 * Builds a new HRBaseServiceHelper for the given form id on each call. No helper is cached or
 * shared between callers.
 */
package kd.wtc.wtpm.business.signcard;

import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 签卡类单据的数据助手
 */
public class SignCardHelperFactory {
    public static HRBaseServiceHelper getHelper(String formId) {
        return new HRBaseServiceHelper(formId);
    }
}
