// Host stand-in.
package kd.wtc.wtbs.common.util;

import java.util.Map;

public class WTCCollections {
    public static boolean isNotEmpty(Map<?, ?> map) { return map != null && !map.isEmpty(); }
}
