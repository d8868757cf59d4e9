package geometry;

public final class RoundRectFactory {

  /**
   * Creates a new [RoundRect] with the bounds of [rect] and the corner radii
   * [tl], [tr], [br] and [bl].
   *
   * @param rect The bounds of the new [RoundRect].
   * @param tl The top-left corner radius, represented as a packed long value.
   * @param tr The top-right corner radius, represented as a packed long value.
   * @param br The bottom-right corner radius, represented as a packed long value.
   * @param bl The bottom-left corner radius, represented as a packed long value.
   * @return A new [RoundRect] with the given bounds and corner radii.
   */
  public static final RoundRect createFromRect(Rect rect, long tl, long tr, long br, long bl) {
    // Bounds come from rect, and the four packed radii pass through unchanged in tl, tr, br, bl
    // order.
    return new RoundRect(rect.left(), rect.top(), rect.right(), rect.bottom(), tl, tr, br, bl, null);
  }

    /**
     * Creates a new [RoundRect] whose four corners all use the specified X and Y radius values.
     *
     * @param xRadius The horizontal radius value of each corner.
     * @param yRadius The vertical radius value of each corner.
     * @return A [RoundRect] with the given bounds and corner radii.
     */
    public static final RoundRect createFromRadii(float left, float top, float right, float bottom, float xRadius, float yRadius) {
      // One packed radius is reused for all four corners, so every corner gets the same x and y
      // radii.
      long radii = PackedCornerRadius.pack(xRadius, yRadius);
      return new RoundRect(left, top, right, bottom, radii, radii, radii, radii, null);
    }

  public static final RoundRect createFromCornerRadius(float left, float top, float right, float bottom, long cornerRadius) {
    // The corner radius is split into x and y, then repacked identically for all four corners.
    return createFromRadii(left, top, right, bottom, CornerRadius.x(cornerRadius), CornerRadius.y(cornerRadius));
  }

  public static final boolean hasUniformCorners(RoundRect thisRoundRect) {
    // True only when all eight radius components equal the top-left x, so each corner must also
    // have equal x and y. Any NaN component makes it false.
    return CornerRadius.x(thisRoundRect.getTopLeft()) == CornerRadius.y(thisRoundRect.getTopLeft()) && CornerRadius.x(thisRoundRect.getTopLeft()) == CornerRadius.x(thisRoundRect.getTopRight()) && CornerRadius.x(thisRoundRect.getTopLeft()) == CornerRadius.y(thisRoundRect.getTopRight()) && CornerRadius.x(thisRoundRect.getTopLeft()) == CornerRadius.x(thisRoundRect.getBottomRight()) && CornerRadius.x(thisRoundRect.getTopLeft()) == CornerRadius.y(thisRoundRect.getBottomRight()) && CornerRadius.x(thisRoundRect.getTopLeft()) == CornerRadius.x(thisRoundRect.getBottomLeft()) && CornerRadius.x(thisRoundRect.getTopLeft()) == CornerRadius.y(thisRoundRect.getBottomLeft());
  }
}
