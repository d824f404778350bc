/*
 * Runtime-retained annotation naming a class in value; nullSafe defaults to true.
 */
package torvitix;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonAdapterAnnotation
{

    boolean nullSafe() default true;

    Class value();
}
