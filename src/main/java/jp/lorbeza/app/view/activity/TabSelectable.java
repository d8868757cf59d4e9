/*
 * Single callback that receives a selected tab index.
 */
package jp.lorbeza.app.view.activity;

public interface TabSelectable {
    void onIndexSelected(int index);
}
