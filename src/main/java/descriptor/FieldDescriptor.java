package descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Immutable pairing of a field name with its annotations, keyed by annotation type. Equality and
 * hashing cover both parts.
 */
public final class FieldDescriptor
{
    private final String name;
    private final Map properties;

    public static Builder builder(String s)
    {
        return new Builder(s);
    }

    public static FieldDescriptor create(String s)
    {
        // With no annotations, getAnnotation returns null for every type.
        return new FieldDescriptor(s, Collections.EMPTY_MAP);
    }

    public String getName()
    {
        return name;
    }

    public Annotation getAnnotation(Class class1)
    {
        // Returns null when no annotation of that type was added.
        return (Annotation)properties.get(class1);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof FieldDescriptor))
        {
            return false;
        } else
        {
            obj = (FieldDescriptor)obj;
            return name.equals(((FieldDescriptor) (obj)).name) && properties.equals(((FieldDescriptor) (obj)).properties);
        }
    }

    public int hashCode()
    {
        return name.hashCode() * 31 + properties.hashCode();
    }

    public String toString()
    {
        return (new StringBuilder()).append("FieldDescriptor{name=").append(name).append(", properties=").append(properties.values()).append("}").toString();
    }

    private FieldDescriptor(String s, Map map)
    {
        name = s;
        properties = map;
    }


    public static final class Builder
    {

        private Map annotations;
        private final String name;

        public FieldDescriptor build()
        {
            // The map is copied and wrapped, so later addAnnotation calls on this builder cannot
            // change a descriptor that was already built.
            return new FieldDescriptor(name, annotations != null ? Collections.unmodifiableMap(new HashMap(annotations)) : ((Map) (Collections.EMPTY_MAP)));
        }

        public Builder addAnnotation(Annotation annotation)
        {
            if (annotations == null)
            {
                annotations = new HashMap();
            }
            // The key is the annotation type, so a second annotation of the same type replaces the
            // first.
            annotations.put(annotation.annotationType(), annotation);
            return this;
        }

        Builder(String s)
        {
            annotations = null;
            name = s;
        }
    }

}
