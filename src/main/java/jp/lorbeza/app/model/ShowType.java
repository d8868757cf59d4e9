/*
 * Three display styles with no attached data, only their names and declaration order.
 */
package jp.lorbeza.app.model;

public enum ShowType {
    CHECK_BOX,
    PALETTE,
    HIERARCHY
}
