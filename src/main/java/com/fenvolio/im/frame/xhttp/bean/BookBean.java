/*
 * Holds books grouped by version, in three levels. data lists the versions, each with a long id, a
 * name and its books; each book has a String id and a name.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class BookBean extends SuperBean {

    BookBeanData data;

    public BookBeanData getData() {
        return data;
    }

    public static class BookBeanData implements Serializable {

        List<BookVersionData> bookVersionList;

        public List<BookVersionData> getBookVersionList() {
            return bookVersionList;
        }

        public static class BookVersionData implements Serializable {

            long bookVersionId;
            String bookVersionName;
            List<BookData> bookList;

            public long getBookVersionId() {
                return bookVersionId;
            }

            public String getBookVersionName() {
                return bookVersionName;
            }

            public List<BookData> getBookList() {
                return bookList;
            }

            /**
             * Holds a book's id and name; it is a separate class from the BookData nested in
             * BookListBean, which has lesson fields.
             */
            public static class BookData implements Serializable {

                String bookId;
                String bookName;

                public String getBookId() {
                    return bookId;
                }

                public String getBookName() {
                    return bookName;
                }
            }
        }
    }
}
