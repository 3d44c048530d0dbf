// Host platform stand-in.
package kd.bos.logging;

import java.util.logging.Logger;

public class LogFactory {
    public static Log getLog(Class<?> type) {
        return (format, args) -> Logger.getLogger(type.getName()).fine(() -> String.format(format.replace("{}", "%s"), args));
    }
}
