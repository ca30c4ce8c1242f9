/*
 * Root descriptor contract: a name, a containing module, an original, and acceptance of a visitor.
 */
package app.descriptors;

public interface NamedDescriptor extends base.BaseElement {

    <R, D> R accept(DescriptorVisitor<R, D> visitor, D d);

    NamedDescriptor getContainingModule();

    NamedDescriptor getOriginal();

    names.Name getName();
}
