/*
 * Tells which part of an item was clicked: its image or its name.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory;

public enum ItemClickType {
    IMAGE,
    NAME;
}
