/*
 * Joins a mutable callable with parameter-style flags, and exposes a backing field, getter and
 * setter descriptors, a var flag, and substitution that returns another PropertyDescriptor.
 */
package app.descriptors;

import types.Substitutor;

import java.util.ArrayList;

public interface PropertyDescriptor extends MutableCallableDescriptor, ReceiverParameterBase {

    elements.FieldElement getBackingField();

    elements.FieldElement getBackingFieldSymbol();

    elements.ReflectionType getGetterDescriptor();

    SetterDescriptor getSetterDescriptor();

    boolean isVar();

    PropertyDescriptor getOriginal();

    ArrayList getOverriddenDescriptors2();

    PropertyDescriptor substitute(Substitutor substitutor);
}
