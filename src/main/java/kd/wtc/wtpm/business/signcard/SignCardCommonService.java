/*
 * Two shared helpers for sign-card forms. One marks the accesstag control of a view as required.
 * The other reads a referenced object's id from an entity field and gives 0 when the reference is
 * empty.
 */
package kd.wtc.wtpm.business.signcard;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.IFormView;
import kd.bos.form.control.Control;

/**
 * 签卡类单据的公共服务
 */
public class SignCardCommonService {
    /** 门禁标识必录 */
    public static void setAccessTagMustInput(IFormView view) {
        ((Control) view.getControl("accesstag")).setMustInput(true);
    }

    /** 引用对象的 id，为空时为 0 */
    public static long getObjectId(DynamicObject entity, String key) {
        DynamicObject object = entity.getDynamicObject(key);
        return object == null ? 0L : object.getLong("id");
    }
}
