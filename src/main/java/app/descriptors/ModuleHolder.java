/*
 * A named descriptor that can return a SourceHolder through getModuleDescriptor.
 */
package app.descriptors;

public interface ModuleHolder extends NamedDescriptor {
    SourceHolder getModuleDescriptor();
}
