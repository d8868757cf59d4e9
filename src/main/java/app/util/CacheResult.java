/*
 * Final subclass of BaseResult that adds no members, so it behaves as BaseResult and cannot be
 * extended further.
 */
package app.util;

public final class CacheResult extends BaseResult {
}
