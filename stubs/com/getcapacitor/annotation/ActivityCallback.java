// Stand-in for Capacitor's @ActivityCallback: marks the plugin method that receives the call and the
// result of an activity started with Plugin.startActivityForResult.
package com.getcapacitor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActivityCallback {}
