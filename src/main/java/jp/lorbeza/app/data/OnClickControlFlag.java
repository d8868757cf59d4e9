/*
 * Holds three mutable click flags for item favorite, receive and shop favorite. Each starts false
 * and changes only through its setter. The fields are plain booleans with no synchronization, so
 * any cross-thread reads need outside ordering.
 */
package jp.lorbeza.app.data;

public final class OnClickControlFlag {

    public static final int $stable = 8;

    private boolean onClickFavorite;

    private boolean onClickReceive;

    private boolean onClickShopFavorite;

    public final boolean getOnClickFavorite() {
        return this.onClickFavorite;
    }

    public final boolean getOnClickReceive() {
        return this.onClickReceive;
    }

    public final boolean getOnClickShopFavorite() {
        return this.onClickShopFavorite;
    }

    public final void setOnClickFavorite(boolean onClickFavorite) {
        this.onClickFavorite = onClickFavorite;
    }

    public final void setOnClickReceive(boolean onClickReceive) {
        this.onClickReceive = onClickReceive;
    }

    public final void setOnClickShopFavorite(boolean onClickShopFavorite) {
        this.onClickShopFavorite = onClickShopFavorite;
    }
}
