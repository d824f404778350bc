/*
 * Checks that a descriptor built with an annotation returns it by its type, that one created
 * without it gives null, and how built descriptors compare.
 */
package descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FieldDescriptorTest {

    @Deprecated
    private static final Object MARKED = null;

    @Test
    public void builtDescriptorKeepsItsAnnotationsByType() throws Exception {
        Deprecated deprecated = getClass().getDeclaredField("MARKED").getAnnotation(Deprecated.class);
        FieldDescriptor.Builder builder = FieldDescriptor.builder("weight").addAnnotation(deprecated);
        FieldDescriptor built = builder.build();
        assertEquals(deprecated, built.getAnnotation(Deprecated.class));
        assertNull(FieldDescriptor.create("weight").getAnnotation(Deprecated.class));
        // A descriptor without the annotation must differ from the built one, while two builds
        // from one builder must be equal.
        assertNotEquals(FieldDescriptor.create("weight"), built);
        assertEquals(built, builder.build());
    }
}
