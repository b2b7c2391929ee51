/*
 * Parses a book reply of three versions with Gson: one with two books, one with one book, and one
 * with no book list. The versions are bound through BookChooserAdapter. The test checks group and
 * child counts and that the indicator shows only for the selected group and child pair. Selection
 * is set by two separate calls, group then child. A recycled, marked row is then rebound to
 * another book to check that the mark is cleared.
 */
package com.fenvolio.im.v2.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.BookBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Choose a textbook (jobs 32, 41): versions list their books and only the chosen book is marked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BookChooserAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The third version has no bookList key at all, and getChildrenCount(2) must still return 0
     * for it.
     */
    private static List<BookBean.BookBeanData.BookVersionData> versions() {
        String json = "{\"result\":1,\"data\":{\"bookVersionList\":["
                + "{\"bookVersionName\":\"PEP\",\"bookList\":[{\"bookId\":\"11\",\"bookName\":\"Grade 3 A\"},"
                + "{\"bookId\":\"12\",\"bookName\":\"Grade 3 B\"}]},"
                + "{\"bookVersionName\":\"BSD\",\"bookList\":[{\"bookId\":\"21\",\"bookName\":\"Grade 3 A\"}]},"
                + "{\"bookVersionName\":\"Empty\"}]}}";
        return new Gson().fromJson(json, BookBean.class).getData().getBookVersionList();
    }

    @Test
    public void onlyTheSelectedBookOfTheSelectedVersionIsMarked() {
        BookChooserAdapter adapter = new BookChooserAdapter(context, versions());
        adapter.setSelectedGroup(0);
        // Group 0, child 1 is the second book of the first version.
        adapter.setSelectedChild(1);

        assertEquals(3, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(0, adapter.getChildrenCount(2));

        // convertView is null, so a new row is inflated.
        View chosen = adapter.getChildView(0, 1, false, null, new FrameLayout(context));
        assertEquals("Grade 3 B", ((TextView) chosen.findViewById(R.id.txt_book)).getText().toString());
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.indicator).getVisibility());

        // A book of another version (bound into the recycled, marked row) and another book of the
        // same version are not marked.
        View other = adapter.getChildView(1, 0, false, chosen, new FrameLayout(context));
        // Rebinding the marked row to an unselected book must hide its indicator again.
        assertEquals(View.GONE, other.findViewById(R.id.indicator).getVisibility());
        View sibling = adapter.getChildView(0, 0, false, null, new FrameLayout(context));
        // The same version with a different child index stays unmarked, so the child index must
        // match as well as the group.
        assertEquals(View.GONE, sibling.findViewById(R.id.indicator).getVisibility());
    }
}
