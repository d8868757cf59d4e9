/*
 * Lists nine label kinds: seven SMALL_ variants and two LARGE_ ones.
 */
package jp.lorbeza.app.view.compose.common;

public enum LorbezaComposeLabelType {
  SMALL_SALE, SMALL_POINT, SMALL_PREMIUM, SMALL_BESTSELLER, SMALL_THANK_YOU, SMALL_FURUSATO, SMALL_OTHERS, LARGE_AU, LARGE_PREMIUM
}
