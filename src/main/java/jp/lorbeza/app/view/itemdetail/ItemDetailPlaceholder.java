/*
 * Empty final class with no members; it declares only its name.
 */
package jp.lorbeza.app.view.itemdetail;

public final class ItemDetailPlaceholder {
}
