/*
 * Either merges a type holder's local and inherited members, or creates a Data object tied to a
 * ReflectOwner.
 */
package app.reflect;

import collect.Sets;
import reflection.ReflectOwner;

import functions.Supplier;

public final class SupplierPair implements Supplier {

    public final int kind;
    public final Object target;

    public SupplierPair(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // TypeHolder is assigned directly to DescriptorOwner, so it must implement or
                // extend it.
                DescriptorOwner descriptorOwner = (TypeHolder) target;
                return Sets.plus(descriptorOwner.getLocal(), (Iterable) descriptorOwner.getInherited());
            default:
                // Data is an inner class, so each result is bound to this particular owner.
                return ((ReflectOwner) target).new Data();
        }
    }
}
