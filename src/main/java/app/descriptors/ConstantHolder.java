/*
 * A value descriptor that exposes a held value and returns a class element when a substitutor is
 * applied.
 */
package app.descriptors;

import types.Substitutor;

public interface ConstantHolder extends ValueDescriptor {

    elements.ClassElement substitute(Substitutor substitutor);

    values.HeldValue getValue();
}
