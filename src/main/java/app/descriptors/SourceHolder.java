package app.descriptors;

/**
 * Provides the shared NO_SOURCE constant, a NoSourceElement created once when the interface is
 * initialized.
 */
public interface SourceHolder {
    NoSourceElement NO_SOURCE = new NoSourceElement();
}
