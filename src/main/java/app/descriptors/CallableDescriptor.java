/*
 * Defines what every callable declaration exposes: its receivers, type and value parameters,
 * return type, overridden declarations, original form and suspend flag. It combines scope,
 * visibility and substitution through its super-interfaces.
 */
package app.descriptors;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends ScopeHolder, VisibilityHolder, Substitutable<CallableDescriptor> {

    <V> V visit(Visitor<V> visitor);

    CallableDescriptor getOriginal();

    Collection<? extends CallableDescriptor> getOverriddenDescriptors();

    boolean isSuspend();

    List<ConstantHolder> getContextReceiverParameters();

    ConstantHolder getDispatchReceiverParameter();

    ConstantHolder getExtensionReceiverParameter();

    types.ContainerProvider getReturnType();

    List<TypeParameterDescriptor> getTypeParameters();

    List<ValueParameter> getValueParameters();

    /**
     * Declares no methods, so it only fixes the result type V that visit returns.
     */
    interface Visitor<V> {
    }
}
