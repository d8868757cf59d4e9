/*
 * Enum with a single constant, LOADING, naming one animation type.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common;

public enum TopComposeAnimationType {
    LOADING;
}
