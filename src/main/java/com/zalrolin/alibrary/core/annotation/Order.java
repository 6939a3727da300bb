/*
 * Runtime-retained annotation for classes that carries an integer order value, which is -1 when
 * not given.
 */
package com.zalrolin.alibrary.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Order {

    int value() default -1;

}
