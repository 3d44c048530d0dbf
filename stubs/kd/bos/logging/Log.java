// Host stand-in: logs nowhere.
package kd.bos.logging;

public class Log {
    public void info(String format, Object... args) { }
}
