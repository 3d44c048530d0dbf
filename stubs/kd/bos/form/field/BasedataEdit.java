// Host stand-in.
package kd.bos.form.field;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.control.Control;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;

public class BasedataEdit extends Control {
    private final List<BeforeF7SelectListener> listeners = new ArrayList<>();

    public void addBeforeF7SelectListener(BeforeF7SelectListener listener) { listeners.add(listener); }

    public BeforeF7SelectEvent click() {
        BeforeF7SelectEvent event = new BeforeF7SelectEvent(key);
        listeners.forEach(listener -> listener.beforeF7Select(event));
        return event;
    }
}
