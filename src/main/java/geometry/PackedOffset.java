/*
 * Packs two floats into one long from their raw bits, with x in the high 32 bits and y in the low
 * 32, and checks packed offsets.
 */
package geometry;

public final class PackedOffset {
  public static final long pack(float x, float y) {
    // Masking y's bits stops sign extension, so a negative y such as -1f cannot overwrite x's high
    // bits.
    return Offset.packBits((((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 4294967295L));
  }

  public static final boolean isValid(long packedOffset) {
    float x = Offset.x(packedOffset);
    if (!Float.isInfinite(x) && !Float.isNaN(x)) {
      float y = Offset.y(packedOffset);
      if (!Float.isInfinite(y) && !Float.isNaN(y)) {
        return true;
      }
    }
    return false;
  }

  public static final boolean isSpecified(long packedOffset) {
    return packedOffset != Offset.Companion.getUnspecified();
  }
}
