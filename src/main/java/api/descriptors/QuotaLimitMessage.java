/*
 * Builder started from the QuotaLimit default instance and exposed through QuotaLimitOrBuilder.
 */
package api.descriptors;

import com.google.api.QuotaLimit;
import com.google.protobuf.GeneratedMessageLite;

public final class QuotaLimitMessage extends GeneratedMessageLite.Builder implements QuotaLimitOrBuilder {
    public QuotaLimitMessage() {
        super(QuotaLimit.DEFAULT_INSTANCE);
    }
}
