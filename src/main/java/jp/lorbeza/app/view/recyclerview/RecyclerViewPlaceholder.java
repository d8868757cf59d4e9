/*
 * Empty final class that declares no fields, methods or constructors.
 */
package jp.lorbeza.app.view.recyclerview;

public final class RecyclerViewPlaceholder {
}
