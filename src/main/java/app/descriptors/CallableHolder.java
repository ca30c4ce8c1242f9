package app.descriptors;

/**
 * Extends CharSink with one accessor that returns a PropertyDescriptor.
 */
public interface CallableHolder extends CharSink {

    PropertyDescriptor getProperty();
}
