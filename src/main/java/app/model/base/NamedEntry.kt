/*
 * Base for entries with a fixed name, where each subclass reports its type as a string.
 */
package app.model.base

abstract class NamedEntry(val name: String) {
    abstract fun type(): String
}
