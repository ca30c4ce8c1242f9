/*
 * Adds actual, expect and external flags, a Modality accessor and visibility to scope holders.
 */
package app.descriptors;

public interface MemberDescriptor extends ScopeHolder, VisibilityHolder {

    boolean isActual();

    boolean isExpect();

    boolean isExternal();

    Modality getOriginalDescriptor();

    @Override
    Visibility getVisibility();
}
