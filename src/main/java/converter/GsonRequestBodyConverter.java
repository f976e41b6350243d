/*
 * Serializes a value to JSON text for an HTTP request: the TypeAdapter writes through a JsonWriter
 * into a UTF-8 OutputStreamWriter over an in-memory Buffer, and the buffered bytes become a
 * RequestBody tagged "application/json; charset=UTF-8".
 */
package converter;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import bytes.Buffer;
import bytes.ByteString;

import dispatch.Key;

import http.MediaType;
import http.RequestBody;

import json.Gson;
import json.TypeAdapter;

import net.Converter;

import output.BufferOutputStream;

import stream.JsonWriter;

public final class GsonRequestBodyConverter implements Converter {
    public static final MediaType MEDIA_TYPE = Key.toMediaType("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(new BufferOutputStream(buffer), UTF_8);
        Gson gsonLocal = gson;
        gsonLocal.getClass();
        JsonWriter jsonWriter = new JsonWriter(writer);
        jsonWriter.i = false;
        adapter.write(jsonWriter, value);
        // Closing comes before the buffer is read, because OutputStreamWriter keeps encoded bytes
        // until it is flushed or closed, and reading first could miss the tail.
        jsonWriter.close();
        // Reads the buffer's full size, so the body holds every byte written.
        ByteString byteString = buffer.readByteString(buffer.size);
        return RequestBody.create(MEDIA_TYPE, byteString);
    }
}
