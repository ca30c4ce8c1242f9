/*
 * Describes a class through several member scopes (inner, static, unsubstituted, and one built for
 * a given substitution), its constructors, nested classes, companion object, context receivers and
 * flags such as data, fun, inline and value. It narrows getOriginal to ClassDescriptor. It also
 * re-declares the visibility, source, parameter list and original-descriptor accessors that it
 * inherits from more than one parent.
 */
package app.descriptors;

import java.util.Collection;
import java.util.List;

public interface ClassDescriptor extends RecipeStore, ClassConstructorDescriptor {
    ConstantHolder getCompanionObjectDescriptor();

    ValueRepresentation<types.SourceType> getConstructorsSet();

    ClassConstructor getPrimaryConstructor();

    scopes.MemberScope getInnerScope();

    ClassDescriptor getOriginal();

    ClassType getClassType();

    List<ConstantHolder> getContextReceivers();

    scopes.MemberScope getScopeForSubstitution(types.Substitution substitutor);

    scopes.MemberScope getStaticScope();

    scopes.MemberScope getUnsubstitutedMemberScope();

    ClassDescriptor getUnsubstitutedPrimaryConstructor();

    boolean isCompanionObject();

    boolean isData();

    boolean isFun();

    boolean isInline();

    boolean isValue();

    Collection<ClassDescriptor> getNestedClasses();

    Collection<ClassConstructor> getConstructors();

    @Override
    Visibility getVisibility();

    @Override
    types.SourceType getSource();

    @Override
    List<TypeParameterDescriptor> getValueParametersList();

    @Override
    Modality getOriginalDescriptor();
}
