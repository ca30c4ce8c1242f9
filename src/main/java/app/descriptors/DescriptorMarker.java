/*
 * Marker interface that adds nothing beyond the CharSink contract.
 */
package app.descriptors;

public interface DescriptorMarker extends CharSink {
}
