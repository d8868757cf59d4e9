/*
 * Two constants that choose between linear and binary search for auto-resize.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common;

public enum TopComposeAutoResizeSearchType {
    LINEAR_SEARCH,
    BINARY_SEARCH;
}
