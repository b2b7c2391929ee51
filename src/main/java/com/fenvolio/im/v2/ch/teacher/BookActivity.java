/*
 * Shows the book versions for a subject and grade as a two-level list in which each version row
 * can be expanded to list its books. onCreate reads the subject from the intent and calls
 * loadBooks. fillBookList rebuilds the full and visible item lists and binds them to the adapter.
 * toggleBookItem then inserts or removes book rows in visibleItems, and selectBook requests
 * records for a chosen book.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.os.Bundle;
import android.widget.ListView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.BookBean;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.v2.adapter.BookVersionAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookActivity extends BaseActivity {
    ListView bookListView;
    BookVersionAdapter bookAdapter;
    /**
     * Every version and book row in load order; books are kept only here until their version is
     * expanded.
     */
    List<BookVersionAdapter.TreeItem2> allItems;
    /**
     * The rows the adapter shows: all version rows plus the books of currently expanded versions,
     * each book directly after its version.
     */
    List<BookVersionAdapter.TreeItem2> visibleItems;

    /**
     * Subject and grade taken from the intent; loadBooks, selectBook and fillBookList all read it,
     * so it must be set before any of them runs.
     */
    SubLessonBean.SubLessonData.SubjectListData subjectData;

    // Expands or collapses a version row, showing or hiding its books below it
    final void toggleBookItem(int i) {
        // A click position past the visible rows is ignored.
        if (i >= this.visibleItems.size()) {
            return;
        }
        // Only type 1 rows (versions, as built in fillBookList) toggle; type 2 book rows fall to
        // the default and do nothing.
        switch (this.visibleItems.get(i).getItemType()) {
            case 1:
                // Insertion offset below the version row: the first book goes to i + 1, the next
                // to i + 2, and so on.
                int a = 1;
                if (this.visibleItems.get(i).isExpanded()) {
                    this.visibleItems.get(i).setExpanded(false);
                    BookVersionAdapter.TreeItem2 version = this.visibleItems.get(i);
                    List<BookVersionAdapter.TreeItem2> removeBook = new ArrayList<BookVersionAdapter.TreeItem2>();
                    // Collapsing collects the consecutive rows after the version whose id compares
                    // greater than the version's id, stopping at the first row that does not, and
                    // removes them in one call.
                    for (int j = i + 1; j < this.visibleItems.size() && version.getId() < this.visibleItems.get(j).getId(); j++) {
                        removeBook.add(this.visibleItems.get(j));
                    }
                    this.visibleItems.removeAll(removeBook);
                    return;
                }
                this.visibleItems.get(i).setExpanded(true);
                // Expanding scans allItems in order and inserts each item whose code equals this
                // row's label right below it, reset to collapsed; with three matching books at i =
                // 4 they land at 5, 6 and 7.
                for (BookVersionAdapter.TreeItem2 temp : this.allItems) {
                    if (temp.getCode().equals(this.visibleItems.get(i).getLabel())) {
                        temp.setExpanded(false);
                        this.visibleItems.add(i + a, temp);
                        a++;
                    }
                }
                return;
            default:
                return;
        }
    }

    final void fillBookList(List<BookBean.BookBeanData.BookVersionData> list) {
        // A null list leaves the previous rows and adapter untouched.
        if (list == null) {
            return;
        }
        this.allItems = new ArrayList();
        this.visibleItems = new ArrayList();
        for (BookBean.BookBeanData.BookVersionData temp : list) {
            // Each version row gets an id from the current time plus StringUtils.nextLetter(),
            // starts collapsed and goes into both allItems and visibleItems.
            BookVersionAdapter.TreeItem2 root = new BookVersionAdapter.TreeItem2(System.currentTimeMillis() + StringUtils.nextLetter(), false, true, "", 1, temp);
            this.allItems.add(root);
            this.visibleItems.add(root);
            if (temp.getBookList() != null) {
                for (BookBean.BookBeanData.BookVersionData.BookData temp2 : temp.getBookList()) {
                    // When a book matches the subject's material id, the title becomes the version
                    // name and the book name joined by a space.
                    if (this.subjectData.getMaterialId() != null && temp2.getBookId().equals(this.subjectData.getMaterialId())) {
                        setTitle(new StringBuilder().append(temp.getBookVersionName()).append(" ").append(temp2.getBookName()).toString());
                    }
                    // Book rows are built with the version row's label, the value toggleBookItem
                    // compares against getCode() when expanding.
                    this.allItems.add(new BookVersionAdapter.TreeItem2(temp2.getBookId(), true, false, root.getLabel(), 2, temp2));
                }
            }
        }
        // The adapter is created once; later loads hand it the new visible list through setItems.
        if (this.bookAdapter == null) {
            this.bookAdapter = new BookVersionAdapter(this.visibleItems, getActivity());
            this.bookListView.setAdapter(this.bookAdapter);
            return;
        }
        this.bookAdapter.setItems(this.visibleItems);
    }

    public void loadBooks() {
        // Shows the loading overlay before requesting the subject's books by subject and grade id;
        // BookListCallback handles the reply.
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests.getSubjectBooks(getActivity(), String.valueOf(this.subjectData.getSubjectId()), String.valueOf(this.subjectData.getGradetId()), new BookListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_teacher_activity_book);
        setBackClickListener(new BookBackListener(this));
        this.subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");
        setTitle(getResources().getString(R.string.title_book));
        this.bookListView = (ListView) findViewById(R.id.list_book);
        this.bookListView.setOnItemClickListener(new BookItemClickListener(this));
        loadBooks();
    }

    public void selectBook(String bookId) {
        // Requests records for the chosen book with the subject and grade ids; the response goes
        // to BookEmptyCallback.
        ApiRequests.getBookRecords(getActivity(), bookId, "1", String.valueOf(this.subjectData.getSubjectId()), String.valueOf(this.subjectData.getGradetId()), new BookEmptyCallback(this));
    }
}
