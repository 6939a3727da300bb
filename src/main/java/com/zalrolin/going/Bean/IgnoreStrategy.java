package com.zalrolin.going.Bean;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.lang.annotation.Annotation;

/**
 * Gson exclusion strategy that drops any field carrying the Ignore annotation and never skips a
 * whole class.
 */
public class IgnoreStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        for (Annotation annotation : f.getAnnotations()) {
            // Compares annotation types by identity, so only Ignore itself matches and other
            // annotations on the field are ignored.
            if (annotation.annotationType() == Ignore.class) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
