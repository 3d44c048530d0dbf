// Host stand-in.
package kd.bos.form;

public enum MessageBoxResult {
    Yes, Cancel;

    public int getValue() { return ordinal(); }
}
