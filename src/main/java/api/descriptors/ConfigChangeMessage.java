/*
 * Builder started from the ConfigChange default instance, adding no fields or methods of its own.
 */
package api.descriptors;

import com.google.api.ConfigChange;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ConfigChangeMessage extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ConfigChangeMessage() {
        super(ConfigChange.DEFAULT_INSTANCE);
    }
}
