/*
 * A callable member that can be copied into another class with a new modality, visibility and
 * kind, and whose overridden set can be replaced. Its kind enum separates real members from fake
 * overrides.
 */
package app.descriptors;

import java.util.Collection;

public interface MutableCallableDescriptor extends CallableDescriptor, MemberDescriptor {
    MutableCallableDescriptor copy(ClassDescriptor ownerClass, Modality modality, VisibilityKind visibility,
                                    CallableMemberKind kind);

    CallableMemberKind getKind();

    MutableCallableDescriptor getOriginal();

    @Override
    Collection<? extends MutableCallableDescriptor> getOverriddenDescriptors();

    void setOverriddenDescriptors(Collection<? extends MutableCallableDescriptor> overriddenDescriptors);

    enum CallableMemberKind {
        DECLARATION,
        FAKE_OVERRIDE,
        DELEGATION,
        SYNTHESIZED;

        /**
         * Only FAKE_OVERRIDE counts as not real; DECLARATION, DELEGATION and SYNTHESIZED all
         * return true.
         */
        public boolean isReal() {
            return this != FAKE_OVERRIDE;
        }
    }
}
