/*
 * Gson factory that handles only String fields, reading a JSON null as an empty string and writing
 * a null String as "".
 */
package com.zalrolin.alibrary.core.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 字符串字段为 null 时解析成 ""
 */
public class StringAdapterFactory<T> implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <V> TypeAdapter<V> create(Gson gson, TypeToken<V> type) {
        if (type.getRawType() != String.class) {
            // Returning null lets Gson try its other factories for every non-String type.
            return null;
        }
        return (TypeAdapter<V>) new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                out.value(value == null ? "" : value);
            }

            @Override
            public String read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    // The null token must be consumed, or the reader would stay on it when the
                    // next field is read.
                    in.nextNull();
                    return "";
                }
                // Gson's nextString also accepts a numeric token and returns its text.
                return in.nextString();
            }
        };
    }
}
