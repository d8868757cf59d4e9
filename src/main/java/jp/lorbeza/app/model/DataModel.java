/*
 * Contract for data objects that can report whether they hold any content.
 */
package jp.lorbeza.app.model;

public interface DataModel {
    boolean hasContent();
}
