/*
 * Message class whose superclass is constructed with Viewport.DEFAULT_INSTANCE; it adds no fields
 * or methods.
 */
package proto.geo;

import com.google.geo.type.Viewport;
import com.google.protobuf.c6_2;
import com.google.protobuf.n8_2;

public final class ViewportMessage extends c6_2 implements n8_2 {
	public ViewportMessage() {
		super(Viewport.DEFAULT_INSTANCE);
	}
}
