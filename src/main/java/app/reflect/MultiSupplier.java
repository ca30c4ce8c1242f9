/*
 * Produces one of four values, chosen by a kind code. It can return a wrapped class's Java class,
 * a two-element member list of a scope's owner, a lazy provider over a LazyValue, or a value typed
 * from a provider's resolved value and its argument.
 */
package app.reflect;

import javareflect.JavaReflect;
import scopes.OwnerScope;
import descriptorutils.TypeUtils;
import collect.Varargs;
import declarations.MemberDeclaration;
import providers.Providers;
import lazydesc.LazyValue;
import lazydesc.LazyProvider;
import lazydesc.ValueHolder;
import support.Typing;

import functions.Supplier;

public final class MultiSupplier implements Supplier {

    public final int kind;
    public final Object target;

    public MultiSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object value;
        switch (kind) {
            case 0:
                return JavaReflect.javaClassOf((ClassWrapper) target);
            case 1:
                OwnerScope ownerScope = (OwnerScope) target;
                // The owner's first member comes before its second, so the list always has two
                // slots in that order.
                MemberDeclaration[] objArr = {TypeUtils.getFirst(ownerScope.owner), TypeUtils.getSecond(ownerScope.owner)};
                value = Varargs.asList(objArr);
                break;
            case 2:
                // This only wraps the lazy value in a provider; nothing is resolved here.
                value = new Providers.LazyProviderImpl((LazyValue) target);
                break;
            default:
                LazyProvider lazyProvider = (LazyProvider) target;
                LazyValue lazyValue = lazyProvider.owner;
                // ensureResolved must run before cachedValue is read, so that getValue sees the
                // computed holder and not an unset one.
                lazyValue.ensureResolved();
                // The resolved holder and the provider's argument are passed together to
                // Typing.apply.
                value = Typing.apply((ValueHolder) lazyValue.cachedValue.getValue(), lazyProvider.argument);
                break;
        }
        return value;
    }
}
