/*
 * Declares no members, so it holds no state and offers no behavior.
 */
package jp.lorbeza.app.view.favorite;

public final class FavoriteHelper {
}
