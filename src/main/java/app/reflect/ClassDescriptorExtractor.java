/*
 * Maps a type reference to the class declaration behind its constructor, through the single shared
 * instance, yielding null for any other kind of declaration.
 */
package app.reflect;

import types.TypeRef;
import declarations.ClassDeclaration;
import declarations.Classifier;

import functions.UnaryFunction;

public final class ClassDescriptorExtractor implements UnaryFunction {

    public static final ClassDescriptorExtractor INSTANCE = new ClassDescriptorExtractor();

    @Override
    public final Object invoke(Object obj) {
        TypeRef it = (TypeRef) obj;
        int i = DescriptorConstants.flags;
        Classifier descriptor = it.getConstructor().getDeclaration();
        // Type parameters and other non-class classifiers fall through to null instead of failing
        // the cast.
        return descriptor instanceof ClassDeclaration ? (ClassDeclaration) descriptor : null;
    }
}
