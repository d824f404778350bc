package errors;

/**
 * Thrown when something the code requires is missing: a required manifest meta-data key, the
 * permissions of a permission request, or a full-screen dialog content of the wrong type.
 */
public class MetaDataException extends RuntimeException {

    public MetaDataException(String message) {
        super(message);
    }
}
