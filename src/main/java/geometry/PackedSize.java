/*
 * Packs width and height with PackedOffset's bit layout, halves a size into an offset, and builds
 * a Rect from Offset.Companion.getZero() spanning the size.
 */
package geometry;

public final class PackedSize {
  public static final long packSize(float width, float height) {
    return Size.pack((((long) Float.floatToRawIntBits(width)) << 32) | (((long) Float.floatToRawIntBits(height)) & 4294967295L));
  }

  public static final long halfSize(long size) {
    return PackedOffset.pack(Size.width(size) / 2.0F, Size.height(size) / 2.0F);
  }

  public static final Rect centerRect(long size) {
    return RectFactory.rectFromSizeOffset(Offset.Companion.getZero(), size);
  }
}
