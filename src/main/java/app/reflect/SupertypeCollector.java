/*
 * Computes supertype and class-name data, with the branch chosen by a kind code fixed at
 * construction. It can copy a type constructor's supertypes into a list, compute the supertypes
 * for a provider's constructor, list the short names of the non-local classes in a class graph's
 * cache that are not excluded, or turn a type source's type into a classifier.
 */
package app.reflect;

import types.TypeConstructorInfo;
import types.TypeConstructorProvider;
import graph.ClassGraph;
import graph.Config;
import naming.ClassIdentifier;
import collect.Iterables;
import collect.Lists;
import reflection.ReflectUtils;
import reflection.TypeSource;

import functions.Supplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SupertypeCollector implements Supplier {

    public final int kind;
    public final Object target;

    public SupertypeCollector(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Iterables.toList((Iterable) ((TypeHolder) target).typeConstructor.getSupertypes());
            case 1:
                TypeConstructorInfo typeConstructor = ((TypeConstructorProvider) target).getTypeConstructor();
                // Fails with NullPointerException before the static computation if the provider
                // has no type constructor.
                typeConstructor.getClass();
                return TypeConstructorProvider.computeSupertypes(typeConstructor);
            case 2:
                // Only the keys of the cache's nodes map are read: the class identifiers, in the
                // order of the key set.
                Iterable iterable = (Iterable) (Collection) ((ClassGraph) target).cache.nodes.keySet();
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    ClassIdentifier it = (ClassIdentifier) obj;
                    // Local classes and anything listed in Config.excludedClasses are dropped
                    // before names are taken.
                    if (!it.isLocal() && !Config.excludedClasses.contains(it)) {
                        arrayList.add(obj);
                    }
                }
                // The output list is presized from the filtered list, since each kept identifier
                // yields exactly one short name.
                ArrayList arrayList2 = new ArrayList(Lists.collectionSizeOrDefault(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(((ClassIdentifier) it2.next()).getShortName());
                }
                return arrayList2;
            default:
                return ReflectUtils.toClassifier(((TypeSource) target).getType());
        }

    }
}
