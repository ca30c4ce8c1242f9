/*
 * Visitor over descriptor kinds, with one method for each element kind: classes, constructors,
 * functions, modules, package fragments and views, properties, receiver and value parameters,
 * scripts, type aliases and type parameters. NamedDescriptor.accept is declared to take such a
 * visitor together with a data value of type D. Only visitDescriptor uses the type parameters R
 * and D. Every other method takes and returns plain Object, so callers must cast the results.
 */
package app.descriptors;

public interface DescriptorVisitor<R, D> {

    Object visitClassDescriptor(elements.ClassElement descriptor, Object data);

    /**
     * This is the one typed entry point; its argument is any CharSink rather than a specific
     * element kind.
     */
    R visitDescriptor(CharSink descriptor, D data);

    Object visitConstructorDescriptor(elements.ConstructorElement descriptor, Object data);

    Object visitFunctionDescriptor(elements.FunctionElement descriptor, Object data);

    Object visitModuleDeclaration(elements.ModuleElement descriptor, Object data);

    Object visitPackageFragmentDescriptor(elements.PackageFragmentElement descriptor, Object data);

    Object visitPackageViewDescriptor(elements.PackageViewElement descriptor, Object data);

    Object visitPropertyDescriptor(elements.PropertyElement descriptor, Object data);

    Object visitReceiverParameterDescriptor(elements.ReceiverParameterElement descriptor, Object data);

    Object visitScriptDescriptor(elements.ScriptElement descriptor, Object data);

    Object visitTypeAliasDescriptor(elements.TypeAliasElement descriptor, Object data);

    Object visitTypeParameterDescriptor(elements.ReflectionType descriptor, Object data);

    Object visitValueParameterDescriptor(elements.ValueParameterElement descriptor, Object data);
}
