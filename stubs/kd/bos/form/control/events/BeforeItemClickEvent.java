// Host stand-in.
package kd.bos.form.control.events;

public class BeforeItemClickEvent {
}
