/*
 * Turns a type into converters backed by one shared JSON instance: each call wraps the type in a
 * TypeToken, asks the Gson object for a matching TypeAdapter, and pairs the two in a converter.
 */
package converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import analytics.FirebaseAnalyticsHelper;

import internal.RestClient;

import json.Gson;
import json.TypeAdapter;

import net.Converter;
import net.ConverterFactory;

import reflect.TypeToken;

public final class GsonConverterFactory extends ConverterFactory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter requestBodyConverter(Type type) {
        TypeToken typeToken = new TypeToken(type);
        Gson gsonLocal = gson;
        TypeAdapter adapter = gsonLocal.getAdapter(typeToken);
        return new GsonRequestBodyConverter(gsonLocal, adapter);
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, RestClient retrofit) {
        TypeToken typeToken = new TypeToken(type);
        Gson gsonLocal = gson;
        TypeAdapter adapter = gsonLocal.getAdapter(typeToken);
        return new FirebaseAnalyticsHelper(gsonLocal, adapter);
    }
}
