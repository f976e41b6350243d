/*
 * Builder type whose constructor passes the Status default instance to its superclass constructor.
 */
package app.proto;

import com.google.protobuf.c6_2;
import com.google.protobuf.n8_2;
import com.google.rpc.Status;

public final class StatusBuilder extends c6_2 implements n8_2 {
    public StatusBuilder() {
        super(Status.DEFAULT_INSTANCE);
    }
}
