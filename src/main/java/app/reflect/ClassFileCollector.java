/*
 * With kind 0, it logs the source path of a ClassContext and then builds an immutable list that
 * pairs each name in ClassNames.names with the class descriptor source created for it. With any
 * other kind, it runs the supplier held by a LazyHolder and returns its list. The two fields are
 * fixed at construction and choose the branch on every call.
 */
package app.reflect;

import collect.ClassNames;
import collect.CollectionUtils;
import jvmnames.ClassNameParser;
import naming.ClassIdentifier;
import naming.QualifiedName;
import resolution.ResolverComponents;
import resolvers.ClassResolver;
import sources.ClassDescriptorFactory;
import sources.ClassDescriptorSource;
import tuples.NamedPair;
import typesystem.LazyHolder;

import functions.Supplier;

import java.util.ArrayList;
import java.util.List;

public final class ClassFileCollector implements Supplier {

    public final int kind;
    public final Object target;

    public ClassFileCollector(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ClassContext classContext = (ClassContext) target;
                ResolverComponents components = (ResolverComponents) classContext.context.components;
                String str = classContext.source.location.path;
                // The path is recorded once per call, before any class name is resolved.
                components.logger.record(str);
                Iterable classNames = ClassNames.names;
                ArrayList list = new ArrayList();
                for (String str2 : (Iterable<String>) classNames) {
                    // Each name is parsed first, and its internal, slash-separated form is used to
                    // build the qualified name.
                    ClassNameParser parsed = ClassNameParser.parse(str2);
                    // Converts the JVM form to dotted form, so "a/b/C" becomes "a.b.C".
                    QualifiedName fqName = new QualifiedName(parsed.internalName.replace('/', '.'));
                    ClassIdentifier classId = new ClassIdentifier(fqName.parent(), fqName.value.shortName());
                    ResolverComponents components2 = (ResolverComponents) classContext.context.components;
                    ClassResolver classResolver = classContext.resolver;
                    // The module descriptor is read from the context's components and the resolver
                    // from the class context on every iteration, so each lookup uses the current
                    // values.
                    ClassDescriptorSource create = ClassDescriptorFactory.create(components2.moduleDescriptor, classId, classResolver);
                    Object obj2 = null;
                    // A name for which the factory yields no source is dropped from the result
                    // rather than paired with null.
                    if (create != null) {
                        obj2 = new NamedPair(str2, create);
                    }
                    if (obj2 != null) {
                        list.add(obj2);
                    }
                }
                // The list is copied, so later changes to the working list cannot reach callers.
                return CollectionUtils.copyOf(list);
            default:
                Supplier supplier = ((LazyHolder) target).supplier;
                // A holder with no supplier yields null instead of an empty list.
                return supplier != null ? (List) supplier.invoke() : null;
        }
    }
}
