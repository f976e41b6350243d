/*
 * Holds one shared lite map-entry prototype for string keys and int64 values, built once when the
 * class loads.
 */
package api.descriptors;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class MapEntryDefaults {
    public static final MapEntryLite stringToInt64Entry;
    static {
        stringToInt64Entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, 0L);
    }
}
