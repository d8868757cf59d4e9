/*
 * Font height as descent minus ascent; ascent is negative, so −20 and 5 give 25.
 */
package app.text.layout;

import android.graphics.Paint;

public final class FontMetricsKt {
   public static final int getFontHeight(Paint.FontMetricsInt fontMetrics) {
      return fontMetrics.descent - fontMetrics.ascent;
   }
}
