/*
 * Holds one selectable textbook group: its id, its label, its selection flag and its selection
 * details. The book id alone decides its identity.
 */
package com.galnerex.practive.adapter.delegate;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;

import java.util.List;

public class TextBookSelectItem {
    public int bookId;
    public String label;
    public boolean selected;
    public List<TextBookSelectInfo> selectInfos;

    public static TextBookSelectItem create(int bookId, String label, boolean selected) {
        TextBookSelectItem item = new TextBookSelectItem();
        item.label = label;
        item.bookId = bookId;
        item.selected = selected;
        return item;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TextBookSelectItem) {
            TextBookSelectItem result = (TextBookSelectItem) obj;
            // Two items with the same bookId are equal even when their labels or selection differ,
            // so list lookups such as indexOf find an item by its id.
            return bookId == result.bookId;
        }
        // Any other type falls back to Object identity, which is false for two different objects.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // This matches equals, because the id alone is the hash.
        return bookId;
    }
}
