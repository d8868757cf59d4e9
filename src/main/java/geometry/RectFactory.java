/*
 * Builds a Rect from packed longs, either from two corner offsets or from an offset plus a size
 * added to it.
 */
package geometry;

public final class RectFactory {
  public static final Rect rectFromOffsets(long topLeft, long bottomRight) {
    return new Rect(Offset.x(topLeft), Offset.y(topLeft), Offset.x(bottomRight), Offset.y(bottomRight));
  }

  public static final Rect rectFromSizeOffset(long offset, long size) {
    return new Rect(Offset.x(offset), Offset.y(offset), Offset.x(offset) + Size.width(size), Offset.y(offset) + Size.height(size));
  }
}
