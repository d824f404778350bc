/*
 * Value that pairs a field name with annotations keyed by annotation type. Builder collects the
 * annotations, and build copies them into an unmodifiable map, so later addAnnotation calls do not
 * change a descriptor already built. create gives a descriptor with an empty map.
 */
package descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor
{
    private final String name;
    private final Map properties;

    public static Builder builder(String name)
    {
        return new Builder(name);
    }

    public static FieldDescriptor create(String name)
    {
        return new FieldDescriptor(name, Collections.EMPTY_MAP);
    }

    public String getName()
    {
        return name;
    }

    public Annotation getAnnotation(Class annotationType)
    {
        // Returns null when no annotation of that type was added. The key is annotationType(), so
        // pass the annotation interface, not an implementing class.
        return (Annotation)properties.get(annotationType);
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
            FieldDescriptor other = (FieldDescriptor) obj;
            // Two descriptors are equal only when they have the same name and equal annotation
            // maps.
            return name.equals(other.name) && properties.equals(other.properties);
        }
    }

    public int hashCode()
    {
        return name.hashCode() * 31 + properties.hashCode();
    }

    public String toString()
    {
        // Prints only the annotations, not their type keys.
        return (new StringBuilder()).append("FieldDescriptor{name=").append(name).append(", properties=").append(properties.values()).append("}").toString();
    }

    private FieldDescriptor(String name, Map properties)
    {
        this.name = name;
        this.properties = properties;
    }


    public static final class Builder
    {

        private Map annotations;
        private final String name;

        public FieldDescriptor build()
        {
            return new FieldDescriptor(name, annotations != null ? Collections.unmodifiableMap(new HashMap(annotations)) : ((Map) (Collections.EMPTY_MAP)));
        }

        public Builder addAnnotation(Annotation annotation)
        {
            if (annotations == null)
            {
                annotations = new HashMap();
            }
            // A second annotation of the same type replaces the first.
            annotations.put(annotation.annotationType(), annotation);
            return this;
        }

        Builder(String name)
        {
            annotations = null;
            this.name = name;
        }
    }

}
