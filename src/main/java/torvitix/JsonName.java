/*
 * Runtime annotation giving a name plus optional alternate names.
 */
package torvitix;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonName
{

    String[] alternate() default {};

    String value();
}
