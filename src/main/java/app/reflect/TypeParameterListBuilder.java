/*
 * Builds type-parameter results, chosen by a kind code fixed at construction. Kind 0 resolves each
 * type parameter of a wrapped class into a declaration, in the original order. Kind 1 ends in an
 * exception. Any other kind resolves a provider's owner value and types it with the provider's
 * argument.
 */
package app.reflect;

import collect.Lists;
import params.TypeParameterRef;
import resolution.TypeParameterResolver;
import declarations.TypeParameterDeclaration;
import lazydesc.LazyProvider;
import lazydesc.LazyValue;
import lazydesc.ValueHolder;
import support.Typing;
import markers.Marker;

import functions.Supplier;

import java.util.ArrayList;

public final class TypeParameterListBuilder implements Supplier {

    public final int kind;
    public final Object target;

    public TypeParameterListBuilder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object typeParameters;
        switch (kind) {
            case 0:
                ClassWrapper classWrapper = (ClassWrapper) target;
                Iterable typeParameters2 = classWrapper.classDescriptor.getTypeParameters();
                // Presized to the number of parameters, because each parameter yields exactly one
                // resolved declaration or throws.
                ArrayList arrayList = new ArrayList(Lists.collectionSizeOrDefault(typeParameters2, 10));
                for (Object obj : typeParameters2) {
                    TypeParameterRef typeParameterRef = (TypeParameterRef) obj;
                    // The resolver is read from the wrapper's context on each iteration, so every
                    // parameter uses the context's current resolver.
                    TypeParameterResolver typeParameterResolver = (TypeParameterResolver) classWrapper.context.typeParameterResolver;
                    TypeParameterDeclaration resolve = typeParameterResolver.resolve(typeParameterRef);
                    // A parameter taken from the class's own list must resolve. Null means the
                    // resolver and descriptor disagree, so this stops with an AssertionError that
                    // names both.
                    if (resolve == null) {
                        throw new AssertionError("Parameter " + typeParameterRef + " surely belongs to class " + classWrapper.classDescriptor + ", so it must be resolved");
                    }
                    arrayList.add(resolve);
                }
                typeParameters = arrayList;
                break;
            case 1:
                Marker marker = (Marker) target;
                marker.getClass();
                throw null;
            default:
                LazyProvider lazyProvider = (LazyProvider) target;
                LazyValue lazyValue = lazyProvider.owner;
                // Forces the owner to compute before cachedValue is read, so getValue returns the
                // resolved holder.
                lazyValue.ensureResolved();
                // Typing.resolve receives the resolved holder together with the provider's
                // argument.
                typeParameters = Typing.resolve((ValueHolder) lazyValue.cachedValue.getValue(), lazyProvider.argument);
                break;
        }
        return typeParameters;
    }
}
