/*
 * Provides a filled drop-down arrow as an extension property on Icons.Filled. It is one black
 * triangle on a 24 by 24 viewport, drawn at 24 dp. The getter builds the vector on the first read,
 * stores it in the private field below and hands back that stored instance after that.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

public val Icons.Filled.ArrowDropDown: ImageVector
  get() {
    // A stored vector is returned as is, so repeated reads share one ImageVector instead of
    // rebuilding the path.
    if (_arrowDropDown != null) {
      return _arrowDropDown!!
    }
    _arrowDropDown = ImageVector.Builder(
      name = "Filled.ArrowDropDown",
      defaultWidth = 24.0f.dp,
      defaultHeight = 24.0f.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f
    ).apply {
      // stroke is null, so only the black fill is drawn. The stroke width, cap, join and miter
      // values have no visible effect.
      addPath(
        pathData = PathBuilder().apply {
          // The path starts at (7,10). The two relative lines reach (12,15) and then (17,10), and
          // close() returns to (7,10). This gives a downward triangle 10 wide and 5 tall, centred
          // at x=12.
          moveTo(7.0f, 10.0f)
          lineToRelative(5.0f, 5.0f)
          lineToRelative(5.0f, -5.0f)
          close()
        }.nodes,
        pathFillType = DefaultFillType,
        name = "",
        fill = SolidColor(Color.Black),
        fillAlpha = 1.0f,
        stroke = null,
        strokeAlpha = 1.0f,
        strokeLineWidth = 1.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Bevel,
        strokeLineMiter = 1.0f
      )
    }.build()
    // The field was assigned just above, so the non-null assertion holds at this point.
    return _arrowDropDown!!
  }

// Built once on first access, then reused.
private var _arrowDropDown: ImageVector? = null
