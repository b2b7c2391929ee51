/*
 * Lets the user pick a textbook for one subject and grade from an expandable list of book
 * versions, each with its own books. onCreate reads the current subject, version and book from the
 * intent and the grade from preferences, wires the list listeners, and starts the request through
 * loadBooks. showBookVersions takes the fetched versions, looks up the group and child that match
 * the current selection, builds the adapter with both highlighted and expands that group. Picking
 * a book goes through chooseBook and selectBook, which sends the subject, grade, version and book
 * to the server.
 */
package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.BookBean;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.v2.adapter.BookChooserAdapter;

import java.util.List;

public class ChooseBookActivity extends BaseActivity {
    ExpandableListView listView;
    List<BookBean.BookBeanData.BookVersionData> bookVersions;
    BookChooserAdapter adapter;
    long bookVersionId;
    private long bookId;
    SubLessonBean.SubLessonData.SubjectListData subjectData;
    int subjectId;
    int gradeId;

    /**
     * Returns the position of the current bookId within one version's books, or -1 when that
     * version has no books or none match.
     */
    private int findBookIndex(int groupIndex) {
        List<BookBean.BookBeanData.BookVersionData.BookData> bookList
                = this.bookVersions.get(groupIndex).getBookList();
        if (bookList == null || bookList.size() == 0) {
            return -1;
        }
        int size = bookList.size();
        for (int i = 0; i < size; i++) {
            // Book ids are strings here, so bookId is turned into text first: with bookId 12 the
            // code looks for "12".
            if (bookList.get(i).getBookId().equals(String.valueOf(bookId))) {
                return i;
            }
        }
        return -1;
    }

    final void showBookVersions(List<BookBean.BookBeanData.BookVersionData> list) {
        int bookIndex = -1;
        // The list is stored before the null check, so the lookups and later clicks read this
        // list; on null, no adapter is built and the view keeps whatever it showed before.
        this.bookVersions = list;
        if (list == null) {
            return;
        }
        // A child is searched only inside the matching version; when no version matches, both
        // selections stay -1 and no group is highlighted.
        int findBookVersionIndex = findBookVersionIndex();
        if (findBookVersionIndex != -1) {
            bookIndex = findBookIndex(findBookVersionIndex);
        }
        this.adapter = new BookChooserAdapter(getActivity(), list);
        this.adapter.setSelectedGroup(findBookVersionIndex);
        this.adapter.setSelectedChild(bookIndex);
        this.listView.setAdapter(this.adapter);
        // Opens the selected version's group so the highlighted book is visible without a tap.
        if (findBookVersionIndex > -1) {
            this.listView.expandGroup(findBookVersionIndex, true);
        }
    }

    /**
     * Linear scan that returns the first version whose id equals bookVersionId, or -1 for an empty
     * or null list or no match.
     */
    private int findBookVersionIndex() {
        if (this.bookVersions == null || this.bookVersions.size() == 0) {
            return -1;
        }
        int size = this.bookVersions.size();
        for (int i = 0; i < size; i++) {
            if (this.bookVersions.get(i).getBookVersionId() == this.bookVersionId) {
                return i;
            }
        }
        return -1;
    }

    public void loadBooks() {
        // Shows the loading indicator before the request; the callback passed here has to stop it.
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.getBookVersions(getActivity(), String.valueOf(this.subjectId), String.valueOf(this.gradeId), new BookListCallback(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.v211_student_activity_book);
        // Each missing extra falls back to 1, so with no intent data the screen asks for subject
        // 1, version 1 and book 1.
        this.subjectId = getIntent().getIntExtra("subjectId", 1);
        this.bookVersionId = getIntent().getLongExtra("bookVersionId", 1);
        this.bookId = getIntent().getLongExtra("bookId", 1);
        this.gradeId = PreferenceUtils.getInt2(this, "gradeId", 1);
        setBackClickListener(new ChooseBookFinishClickListener(this));
        setTitle(getResources().getString(R.string.title_book));
        this.listView = (ExpandableListView) findViewById(R.id.list_view);
        this.listView.setOnChildClickListener(new BookChildClickListener(this));
        this.listView.setOnGroupExpandListener(new BookGroupExpandListener(this));
        loadBooks();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void searchBooks(String str) {
        ApiRequests.getBookRecords(getActivity(), str, "1", String.valueOf(this.subjectId), String.valueOf(this.gradeId), new NoopBookCallback(this));
    }

    // Lets the listeners of this package reach the private selectBook.
    static void chooseBook(ChooseBookActivity activity, BookBean.BookBeanData.BookVersionData.BookData bookData) {
        activity.selectBook(bookData);
    }

    private void selectBook(BookBean.BookBeanData.BookVersionData.BookData bookData) {
        // The book id comes back as a string and is parsed as an int; a value that is not a number
        // throws NumberFormatException here before any request is sent.
        HttpRequests.updateBookInfo(getActivity(), this.subjectId, this.gradeId, this.bookVersionId, Integer.valueOf(bookData.getBookId()).intValue(), new ChooseBookSubmitCallback(this));
    }
}
