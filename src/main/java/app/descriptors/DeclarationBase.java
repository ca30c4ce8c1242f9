/*
 * Adds a containing declaration, a source and a narrowed original to scope holders.
 */
package app.descriptors;

public interface DeclarationBase extends ScopeHolder {
    types.ContainingDeclaration getContainingDeclaration();

    DeclarationBase getOriginal();

    types.SourceType getSource();
}
