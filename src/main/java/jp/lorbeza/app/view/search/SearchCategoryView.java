package jp.lorbeza.app.view.search;

import java.util.List;

import jp.lorbeza.usecase.data.SearchResults;

/**
 * Extends SearchDetailView, so implementers must also provide getCategory, getStatus and
 * setChecked.
 */
public interface SearchCategoryView extends SearchDetailView {
    void clearSelection();

    List<List<SearchResults.Category>> getCategories();

    void setLoading(boolean z);
}
