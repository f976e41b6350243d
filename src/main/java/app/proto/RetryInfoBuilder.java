/*
 * Builder type whose constructor passes the RetryInfo default instance to its superclass
 * constructor.
 */
package app.proto;

import com.google.protobuf.c6_2;
import com.google.protobuf.n8_2;
import com.google.rpc.RetryInfo;

public final class RetryInfoBuilder extends c6_2 implements n8_2 {
    public RetryInfoBuilder() {
        super(RetryInfo.DEFAULT_INSTANCE);
    }
}
