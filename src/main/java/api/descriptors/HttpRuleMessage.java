/*
 * Builder started from the HttpRule default instance and exposed through HttpRuleOrBuilder.
 */
package api.descriptors;

import com.google.api.HttpRule;
import com.google.protobuf.GeneratedMessageLite;

public final class HttpRuleMessage extends GeneratedMessageLite.Builder implements HttpRuleOrBuilder {
    public HttpRuleMessage() {
        super(HttpRule.DEFAULT_INSTANCE);
    }
}
