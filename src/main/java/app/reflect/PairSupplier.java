/*
 * Combines two objects that are fixed at construction. With kind 0, it resolves the supertypes of
 * the class held by the second object, using the first object's resolver components. With any
 * other kind, it runs the second object's lazy computation and passes the result to the first
 * object, a processor.
 */
package app.reflect;

import resolution.DescriptorHolder;
import resolution.ResolverComponents;
import declarations.ClassDeclaration;
import types.LazyType;
import typesystem.DescriptorProcessor;
import typemodel.DescriptorResult;
import collect.Iterables;

import functions.Supplier;

public final class PairSupplier implements Supplier {

    public final int kind;
    public final Object first;
    public final Object second;

    public PairSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                DescriptorHolder descriptorHolder = (DescriptorHolder) first;
                ResolverComponents components = (ResolverComponents) descriptorHolder.components;
                ClassDeclaration classDescriptor = ((TypeHolder) second).classDescriptor;
                // The descriptor holder is passed both as the source of the components and as the
                // context for resolution. The resulting iterable is copied into a list.
                return Iterables.toList(components.supertypeResolver.resolveSupertypes(classDescriptor, descriptorHolder));
            default:
                // The computation runs on every call, before the processor sees its result, so
                // nothing is cached here.
                DescriptorResult invoke = ((LazyType) second).computation.invoke();
                Object process = ((DescriptorProcessor) first).process(invoke);
                return process;
        }
    }
}
