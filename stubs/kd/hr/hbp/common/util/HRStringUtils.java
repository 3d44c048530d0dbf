// Host stand-in.
package kd.hr.hbp.common.util;

import org.apache.commons.lang3.StringUtils;

public class HRStringUtils {
    public static boolean isNotEmpty(String text) { return StringUtils.isNotEmpty(text); }
}
