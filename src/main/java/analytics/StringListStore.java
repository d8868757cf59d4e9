/*
 * Saves lists of strings under string keys and loads them back.
 */
package analytics;

import java.util.List;

public interface StringListStore {
    void saveList(String key, List<String> values);

    List<String> loadList(String key);
}
