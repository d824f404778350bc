/*
 * Runtime annotation with serialize and deserialize flags, both true by default.
 */
package torvitix;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonExclusion
{

    boolean deserialize() default true;

    boolean serialize() default true;
}
