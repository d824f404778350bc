package api.availability;

/**
 * Payload whose bytes are derived from an empty string.
 */
final class EmptyPayloadB extends BasePayload {

  EmptyPayloadB(final byte[] payload) {
    super(payload);
  }

  @Override
  protected final byte[] getEmptyBytes() {
    return ByteUtils.toBytes("");
  }
}
