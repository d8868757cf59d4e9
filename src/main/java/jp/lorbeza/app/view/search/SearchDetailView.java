/*
 * Contract to read a category and a boolean status, and to set a checked flag.
 */
package jp.lorbeza.app.view.search;

import jp.lorbeza.usecase.data.SearchResults;

public interface SearchDetailView {
    SearchResults.Category getCategory();

    boolean getStatus();

    void setChecked(boolean z);
}
