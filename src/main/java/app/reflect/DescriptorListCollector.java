/*
 * Builds one of several descriptor-derived collections, depending on the kind code. Kind 0 turns
 * each class descriptor source in the class context's lazily computed members map into a builder
 * and returns the results as a Filter array. Kind 1 copies an iterable supplied by the target into
 * a list. Kind 2 lists ClassInfo wrappers for the classes among the visible descriptors in a
 * class's inner scope. Any other kind creates an accessor for a property setter.
 */
package app.reflect;

import resolution.ResolverComponents;
import sources.ClassDescriptorSource;
import builders.DescriptorBuilder;
import scopes.Filter;
import scopes.DescriptorScope;
import util.ListUtils;
import reflection.AccessorFactory;
import reflection.ClassInfo;
import reflection.ReflectProperty;
import reflection.ReflectUtils;
import descriptorutils.Descriptors;
import declarations.ClassDeclaration;
import declarations.Declaration;
import support.LazyDelegates;
import props.PropertyRef;
import collect.Iterables;

import functions.Supplier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class DescriptorListCollector implements Supplier {

    public final int kind;
    public final Object target;

    public DescriptorListCollector(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                DescriptorContext descriptorContext = (DescriptorContext) target;
                ClassContext classContext = descriptorContext.classContext;
                // Throws NullPointerException at once if the descriptor context holds no class
                // context.
                classContext.getClass();
                PropertyRef<Object> kProperty = ClassContext.properties[0];
                // Reading the delegate through the first entry of ClassContext.properties forces
                // the members map to be computed. Only its values, the sources, are used.
                Iterable iterable = (Iterable) ((Map) LazyDelegates.getValue(classContext.members, kProperty)).values();
                ArrayList arrayList = new ArrayList();
                for (ClassDescriptorSource source : (Iterable<ClassDescriptorSource>) iterable) {
                    ResolverComponents components = (ResolverComponents) descriptorContext.moduleContext.components;
                    ClassContext classContext2 = descriptorContext.classContext;
                    // The factory receives the class context and a single source, and a null
                    // result means that source contributes nothing.
                    DescriptorBuilder build = components.factory.build(classContext2, source);
                    if (build != null) {
                        arrayList.add(build);
                    }
                }
                // Compacts the builders and then copies them into a Filter array, the type the
                // caller receives.
                Filter[] filterArr = (Filter[]) ListUtils.compact(arrayList).toArray(new Filter[0]);
                return filterArr;
            case 1:
                return Iterables.toList((Iterable) ((Supplier) target).invoke());
            case 2:
                // Descriptors flagged as hidden are removed in this first pass, before any mapping
                // to Java classes.
                Iterable iterable2 = (Iterable) DescriptorScope.Defaults.getDescriptors(((ClassInfo.Details) target).getClassDescriptor().getInnerScope(), null, 3);
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : iterable2) {
                    if (!Descriptors.isHidden((Declaration) obj2)) {
                        arrayList2.add(obj2);
                    }
                }
                ArrayList arrayList3 = new ArrayList();
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    Declaration declaration = (Declaration) it.next();
                    // A descriptor is kept only when it is a class declaration and ReflectUtils
                    // maps it to a Java class. For example, a function descriptor, or a class with
                    // no Java counterpart, is skipped.
                    ClassDeclaration declarationBase = declaration instanceof ClassDeclaration ? (ClassDeclaration) declaration : null;
                    Class cls = declarationBase != null ? ReflectUtils.toJavaClass(declarationBase) : null;
                    ClassInfo classInfo = cls != null ? new ClassInfo(cls) : null;
                    if (classInfo != null) {
                        arrayList3.add(classInfo);
                    }
                }
                return arrayList3;
            default:
                // The false flag is passed unchanged to the factory along with the setter.
                return AccessorFactory.create((ReflectProperty.Setter) target, false);
        }

    }
}
