package geometry;

public final class GeometryConverter {
  /**
   * Converts a {@link FloatRect} to a {@link Rect}.
   * This function creates a new {@link Rect} instance using the coordinates from the given {@link FloatRect}.
   *
   * @param floatRect the {@link FloatRect} instance to be converted into a {@link Rect}
   * @return a new {@link Rect} instance with the same coordinates as the given {@link FloatRect}
   */
  public static final Rect toRect(FloatRect floatRect) {
    // Coordinates are copied in left, top, right, bottom order; a null floatRect throws
    // NullPointerException.
    return new Rect(floatRect.left(), floatRect.top(), floatRect.right(), floatRect.bottom());
  }
}
