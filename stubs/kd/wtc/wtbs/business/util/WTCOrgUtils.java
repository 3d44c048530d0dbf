// Host stand-in.
package kd.wtc.wtbs.business.util;

import kd.bos.mvc.list.ListView;

public class WTCOrgUtils {
    public static long getDefaultSelectOrgIds(ListView listView, String orgField) { return (Long) listView.getFormShowParameter().getCustomParam(orgField); }
}
