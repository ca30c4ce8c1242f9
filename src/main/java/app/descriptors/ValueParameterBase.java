/*
 * A callable descriptor that also exposes a single type through getType.
 */
package app.descriptors;

public interface ValueParameterBase extends CallableDescriptor {
    types.ContainerProvider getType();
}
