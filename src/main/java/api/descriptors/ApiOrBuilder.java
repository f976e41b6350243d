/*
 * Marker interface for lite protobuf messages; it declares no members.
 */
package api.descriptors;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ApiOrBuilder extends MessageLiteOrBuilder {
}
