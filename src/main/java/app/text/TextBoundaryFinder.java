/*
 * Finds the next or previous text boundary around an offset, using a TextIterator that spans the
 * whole text for the given locale. Each direction first asks the iterator for the boundary at the
 * offset and uses it to choose between a special and a regular search. When the search returns -1,
 * the offset itself is returned.
 */
package app.text;

import java.util.Locale;

public final class TextBoundaryFinder {

  private final TextIterator iterator;

  public TextBoundaryFinder(Locale locale, CharSequence text) {
    // The text must not be null, since its length sets the iterator's range from 0 to
    // text.length().
    this.iterator = new TextIterator(text, 0, text.length(), locale);
  }

  public final int following(int offset) {
    int currentBoundary = iterator.followingBoundary(offset);
    int result = iterator.isSpecialFollowing(currentBoundary)
        ? iterator.specialFollowing(offset) : iterator.regularFollowing(offset);
    // -1 means no boundary was found, so the offset is kept
    return (result != -1 ? result : offset);
  }

  public final int preceding(int offset) {
    int currentBoundary = iterator.precedingBoundary(offset);
    int result = iterator.isSpecialPreceding(currentBoundary)
        ? iterator.specialPreceding(offset) : iterator.regularPreceding(offset);
    // For example, if regularPreceding(0) returns -1, preceding(0) returns 0.
    return (result != -1 ? result : offset);
  }
}
