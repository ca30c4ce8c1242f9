/*
 * Gives a constructor two class-level descriptors and a primary flag, and substitution that yields
 * another ConstructorDescriptor.
 */
package app.descriptors;

import types.Substitutor;

public interface ConstructorDescriptor extends CharSink {
    ClassConstructorDescriptor getOwnerClass();

    ClassDescriptor getConstructorClass();

    boolean isPrimaryConstructor();

    ConstructorDescriptor substitute(Substitutor substitutor);
}
