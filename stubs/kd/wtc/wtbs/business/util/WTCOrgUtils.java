// Host platform stand-in.
package kd.wtc.wtbs.business.util;

import kd.bos.mvc.list.ListView;

public class WTCOrgUtils {
    /** The org that the list is set to: its show parameter's value under the org field's key, 0 without one. */
    public static long getDefaultSelectOrgIds(ListView listView, String orgField) {
        Object org = listView.getFormShowParameter().getCustomParam(orgField);
        return org == null ? 0L : (Long) org;
    }
}
