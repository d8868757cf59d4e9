/*
 * Computes horizontal corrections for lines whose text reaches past the layout box: a left offset
 * for left-to-right paragraphs and a right offset for right-to-left ones. Both measure the kept
 * text up to the ellipsis plus the ellipsis glyph, place that run at its aligned position and
 * return the resulting shift; lines failing the checks get 0. The $default variants fill in the
 * layout's own paint when the caller omits one.
 */
package app.text.layout;

import android.graphics.Paint;
import android.text.Layout;

import androidx.compose.ui.text.android.V_2;

public final class EllipsisAlignmentKt {
   public static final float ellipsisOffsetLeft(Layout layout, int line, Paint paint) {
      float lineLeft = layout.getLineLeft(line);
      // Returns 0 unless the V_2.l check holds, the paragraph direction is 1 (left to right) and
      // the line begins left of 0.
      if (!V_2.l(layout, line) || layout.getParagraphDirection(line) != 1 || !(lineLeft < 0.0F)) {
         return 0.0F;
      } else {
         // Distance from the line's left edge to where the ellipsis starts, plus the measured
         // width of the ellipsis character.
         float ellipsizedWidth = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line)) - lineLeft + paint.measureText("\u2026");
         float overhang;
         if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
            overhang = Math.abs(lineLeft);
            lineLeft = ((float)layout.getWidth() - ellipsizedWidth) / 2.0F;
         } else {
            overhang = Math.abs(lineLeft);
            lineLeft = (float)layout.getWidth() - ellipsizedWidth;
         }

         // Any alignment other than center places the run flush right; e.g. lineLeft −30, width
         // 200, ellipsizedWidth 150 gives 30 + 25 = 55 centered, otherwise 30 + 50 = 80.
         return overhang + lineLeft;
      }
   }

   public static float ellipsisOffsetLeft$default(Layout layout, int line, Paint paint, int mask, Object marker) {
      // Bit 2 of mask marks the paint argument as omitted, so the layout's own paint measures the
      // ellipsis.
      if ((mask & 2) != 0) {
         paint = layout.getPaint();
      }

      return ellipsisOffsetLeft(layout, line, paint);
   }

   public static final float ellipsisOffsetRight(Layout layout, int line, Paint paint) {
      if (V_2.l(layout, line) && layout.getParagraphDirection(line) == -1 && (float)layout.getWidth() < layout.getLineRight(line)) {
         float primaryHorizontal = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line));
         float lineRight = layout.getLineRight(line);
         float ellipsisWidth = paint.measureText("\u2026");
         float width = layout.getWidth();
         float ellipsizedWidth = lineRight - primaryHorizontal + ellipsisWidth;
         if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
            // Mirrors the left case for right-to-left lines; e.g. width 200, lineRight 230,
            // ellipsizedWidth 150 gives 200 − 230 − 25 = −55 centered and −30 − 50 = −80
            // otherwise.
            return layout.getWidth() - layout.getLineRight(line) - (width - ellipsizedWidth) / 2.0F;
         } else {
            return layout.getWidth() - layout.getLineRight(line) - (width - ellipsizedWidth);
         }
      } else {
         return 0.0F;
      }
   }

   public static float ellipsisOffsetRight$default(Layout layout, int line, Paint paint, int mask, Object marker) {
      if ((mask & 2) != 0) {
         paint = layout.getPaint();
      }

      return ellipsisOffsetRight(layout, line, paint);
   }
}
