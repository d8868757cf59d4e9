/*
 * Rounds a float up, then truncates to int, so 2.1 gives 3 and −2.7 gives −2.
 */
package app.text.layout;

public final class FloatMathKt {
   public static final int ceilToInt(float value) {
      value = (float)Math.ceil(value);
      return (int)value;
   }
}
