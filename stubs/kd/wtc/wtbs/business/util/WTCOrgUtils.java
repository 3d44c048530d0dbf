// Host platform stand-in.
package kd.wtc.wtbs.business.util;

import kd.bos.mvc.list.ListView;

public class WTCOrgUtils {
    /** The org that the list is set to, under the org field's key. */
    public static long getDefaultSelectOrgIds(ListView listView, String orgField) { return (Long) listView.getFormShowParameter().getCustomParam(orgField); }
}
