package geometry;

public final class NumberFormatter {
  /**
   * Formats a float number to a string with a specified number of decimal places.
   *
   * The number is rounded to the nearest value based on the given number of decimal places
   * and returned as a string. If the number of decimal places is zero or negative, the number
   * is returned as an integer string without any fractional part.
   *
   * @param number the float number to be formatted
   * @param decimalPlaces the number of decimal places to include in the formatted string
   * @return a string representing the formatted number
   */
  public static final String formatFloat(float number, int decimalPlaces) {
    int clampedPlaces = Math.max(decimalPlaces, 0);
    float multiplier = (float) Math.pow((float) 10.0, (float) clampedPlaces);
    float scaledNumber = number * multiplier;
    int integerPart = (int) Math.floor(scaledNumber);
    // Rounds half up: 3.14159 at 2 places scales to 314.159, keeps 314 and gives 3.14.
    int roundedNumber = scaledNumber - (float) integerPart >= 0.5 ? integerPart + 1 : integerPart;
    float result = (float) roundedNumber / multiplier;
    // Zero or negative places print an integer, so 2.6 gives "3". Otherwise trailing zeros drop,
    // so 2.5 at 2 places prints "2.5".
    return decimalPlaces > 0 ? String.valueOf(result) : String.valueOf((int) result);
  }
}
