/*
 * Package-private subclass of BaseEntry with no members of its own, usable only inside app.util.
 */
package app.util;

class ExtendedResult extends BaseEntry {
}
