// Host stand-in.
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty {
    String getName();
}
