/*
 * Gives composable code the current app colors, shapes and typography by reading three
 * CompositionLocals through the active Composer. Each getter returns whatever value the nearest
 * enclosing provider of its local supplies, so the result depends on where in the composition it
 * is called, not on any stored field.
 */
package jp.lorbeza.app.view.compose.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class CustomTheme {
  /**
   * Single shared instance; the private constructor keeps it the only one, and it holds no state.
   */
  public static final CustomTheme INSTANCE = new CustomTheme();

  private CustomTheme() {}

  /**
   * Must run inside composition with the caller's Composer. Each getter passes one fixed key to
   * both e and traceEventStart, and traceEventEnd comes before N, so keep these calls paired in
   * this order when editing.
   */
  public final AppColors getColors(Composer $composer, int $changed) {
    $composer.e(2097519060);
    if (ComposerKt.isTraceInProgress())   ComposerKt.traceEventStart(2097519060, $changed, -1, "jp.lorbeza.app.view.compose.theme.CustomTheme.<get-colors> (CustomTheme.kt:145)");
    AppColors appColors = $composer.consume(CustomThemeKt.getLocalCustomColors());
    if (ComposerKt.isTraceInProgress())   ComposerKt.traceEventEnd();
    $composer.N();
    return appColors;
  }

  public final CustomShapes getShapes(Composer $composer, int $changed) {
    $composer.e(-1135647978);
    if (ComposerKt.isTraceInProgress())   ComposerKt.traceEventStart(-1135647978, $changed, -1, "jp.lorbeza.app.view.compose.theme.CustomTheme.<get-shapes> (CustomTheme.kt:155)");
    CustomShapes customShapes = $composer.consume(CustomThemeKt.getLocalCustomShapes());
    if (ComposerKt.isTraceInProgress())   ComposerKt.traceEventEnd();
    $composer.N();
    return customShapes;
  }

  public final CustomTypography getTypography(Composer $composer, int $changed) {
    $composer.e(759140787);
    if (ComposerKt.isTraceInProgress())   ComposerKt.traceEventStart(759140787, $changed, -1, "jp.lorbeza.app.view.compose.theme.CustomTheme.<get-typography> (CustomTheme.kt:150)");
    CustomTypography customTypography = $composer.consume(CustomThemeKt.getLocalCustomTypography());
    if (ComposerKt.isTraceInProgress())   ComposerKt.traceEventEnd();
    $composer.N();
    return customTypography;
  }
}
