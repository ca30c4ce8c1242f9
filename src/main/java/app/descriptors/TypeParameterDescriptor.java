package app.descriptors;

import types.AlertOkListener;

import java.util.List;

/**
 * Describes a type parameter: its upper bounds, position index, variance, reified and captured
 * flags, a type constructor, and narrowed container and original accessors.
 */
public interface TypeParameterDescriptor extends DeclarationBase, markers.TypeMarker {

    List<types.ContainerProvider> getUpperBounds();

    int getIndex();

    variances.Variance getVariance();

    boolean isReified();

    AlertOkListener getTypeConstructor();

    boolean isCapturedFromOuterDeclaration();

    @Override
    types.ContainingDeclaration getContainingDeclaration();

    TypeParameterDescriptor getOriginal();
}
