/*
 * data holds one book's lesson list. time and bookId are the only fields with setters, so they can
 * be assigned apart from the rest of the answer.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The lessons of a book; time is when the answer was stored locally.
 */
public class BookListBean extends SuperBean {

    BookListData data;
    long time;

    public BookListData getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public static class BookListData implements Serializable {

        String bookId;
        List<BookData> lessonList;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public List<BookData> getLessonList() {
            return lessonList;
        }

        /**
         * Each entry is a lesson with an id and a name; this class is separate from the BookData
         * nested in BookBean.
         */
        public static class BookData implements Serializable {

            String lessonId;
            String lessonName;

            public String getLessonId() {
                return lessonId;
            }

            public String getLessonName() {
                return lessonName;
            }
        }
    }
}
