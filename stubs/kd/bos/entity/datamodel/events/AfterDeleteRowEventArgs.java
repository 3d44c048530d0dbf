// Host stand-in.
package kd.bos.entity.datamodel.events;

public class AfterDeleteRowEventArgs {
}
