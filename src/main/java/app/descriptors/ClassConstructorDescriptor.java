/*
 * Combines the declaration, member and substitution contracts; getValueParametersList returns type
 * parameter descriptors, and isPrimary is a single flag.
 */
package app.descriptors;

import java.util.List;

public interface ClassConstructorDescriptor extends DeclarationBase,
        MemberDescriptor, Substitutable<ClassConstructorDescriptor> {
    List<TypeParameterDescriptor> getValueParametersList();

    boolean isPrimary();
}
