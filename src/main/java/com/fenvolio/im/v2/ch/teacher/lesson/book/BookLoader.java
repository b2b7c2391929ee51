/*
 * Keeps each subject's textbook data cached and fetches it when needed. Each method first rejects
 * a null or empty material id with an error toast. getCachedBook and getCachedLessonList return
 * the stored record only if it is younger than 24 hours and was saved for the same material id,
 * and return null otherwise. loadBook applies the same test to the book list; when the test fails,
 * it shows the loading indicator and requests the list, and BookListCallback saves the result.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.book;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.BookListBean;
import com.fenvolio.im.frame.xhttp.bean.StandardLessonListBean;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;

public class BookLoader {

    // 检查标准课时的缓存是否过期
    public static void checkStandardLessonCache(Activity activity, SubLessonBean.SubLessonData.SubjectListData subject) {
        // The null check keeps the equals calls below from failing on a missing id.
        if(subject.getMaterialId() == null || subject.getMaterialId().length() == 0) {
            // 教材id为空
            ToastUtils2.showShortToastResource(activity, R.string.error_get_book);
            return;
        }

        StandardLessonListBean bean = JsonRecordStore.getInstance(activity).loadLessonList();
        // 300000 ms is 5 minutes.
        if(bean != null && (System.currentTimeMillis() - bean.getTime()) < 300000L
                && subject.getMaterialId().equals(bean.getBookId())) {
            return;
        }
    }

    public static BookListBean getCachedBook(Activity activity, SubLessonBean.SubLessonData.SubjectListData subject) {
        if(subject.getMaterialId() == null || subject.getMaterialId().length() == 0) {
            // 教材id为空
            ToastUtils2.showShortToastResource(activity, R.string.error_get_book);
            return null;
        }

        // The book list keeps its id under getData(), which must be non-null for a stored bean,
        // while the lesson list keeps its id at the top level.
        BookListBean bean = JsonRecordStore.getInstance(activity).loadBookList();
        // 86400000 ms is 24 hours; a book list younger than that and saved for the same book id
        // is returned, and anything else gives null.
        if(bean != null && (System.currentTimeMillis() - bean.getTime()) < 86400000L
                && subject.getMaterialId().equals(bean.getData().getBookId())) {
            return bean;
        }

        return null;
    }

    public static StandardLessonListBean getCachedLessonList(Activity activity, SubLessonBean.SubLessonData.SubjectListData subject) {
        if(subject.getMaterialId() == null || subject.getMaterialId().length() == 0) {
            // 教材id为空
            ToastUtils2.showShortToastResource(activity, R.string.error_get_book);
            return null;
        }

        StandardLessonListBean bean = JsonRecordStore.getInstance(activity).loadLessonList();
        if(bean != null && (System.currentTimeMillis() - bean.getTime()) < 86400000L
                && subject.getMaterialId().equals(bean.getBookId())) {
            return bean;
        }

        return null;
    }

    //加载课程
    public static void loadBook(Activity activity, SubLessonBean.SubLessonData.SubjectListData subject) {
        if(subject.getMaterialId() == null || subject.getMaterialId().length() == 0) {
            // 教材id为空
            ToastUtils2.showShortToastResource(activity, R.string.error_get_book);
            return;
        }

        BookListBean bean = JsonRecordStore.getInstance(activity).loadBookList();

        // For example, a list saved 10 hours ago for this material id ends the call with no
        // request, while one saved 25 hours ago, or saved for another id, is fetched again.
        if(bean != null && (System.currentTimeMillis() - bean.getTime()) < 86400000L
                && subject.getMaterialId().equals(bean.getData().getBookId())) {
            return;
        }
        // BookListCallback stops the indicator on both success and failure.
        LoadingProgressHelper.startLoadingActivity(activity);
        // Passes the material id, the fixed value "2", and the subject and grade ids as strings.
        ApiRequests.getBookRecords(activity, subject.getMaterialId(), "2", String.valueOf(subject.getSubjectId()), String.valueOf(subject.getGradetId()), new BookListCallback(activity, subject));
    }

}
