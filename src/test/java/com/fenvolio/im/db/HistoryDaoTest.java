/*
 * Robolectric tests for the local history stores obtained from DaoFactory: PodcastDao for watched
 * lessons and topics, PodcastDao2 for users, and SearchDao for search words. Each test first
 * clears the tables it uses, so it does not rely on rows left by another test. The saves are
 * checked through getRecent, exists and findByType.
 */
package com.fenvolio.im.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvolio.im.frame.xhttp.bean.UserBean;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The micro-lesson screens' local history (job 31): the lessons watched, newest first, and the
 * words searched, each kept once per kind of search.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryDaoTest {

    /**
     * Builds a history entry. Only the id and type are needed when the entry is used for a delete.
     */
    private static PodcastBean watched(long id, int type, String title, String time) {
        PodcastBean bean = new PodcastBean();
        bean.setTargetId(id);
        bean.setTargetType(type);
        bean.setTargetTitle(title);
        bean.setTime(time);
        return bean;
    }

    private static SearchColumns search(int type, String keyword) {
        SearchColumns columns = new SearchColumns();
        columns.setType(type);
        columns.setKeyword(keyword);
        return columns;
    }

    @Test
    public void watchedLessonsAreListedNewestFirstOnceEach() {
        Context context = RuntimeEnvironment.getApplication();
        PodcastDao dao = DaoFactory.getPodcastDao(context);
        dao.clearAll();

        dao.save(watched(5, 1, "Fractions", "2026-12-01 10:00"));
        dao.save(watched(6, 1, "Decimals", "2026-12-02 10:00"));
        // A topic may share its id with a lesson.
        dao.save(watched(5, 2, "Numbers topic", "2026-12-03 10:00"));
        // Watched again: the lesson moves up instead of standing twice.
        dao.save(watched(6, 1, "Decimals", "2026-12-04 10:00"));

        // Four saves yield three entries. The repeat of lesson 6 replaces its earlier row, which
        // gives the order Decimals, topic 5/2, then Fractions.
        List<PodcastBean> recent = dao.getRecent();
        assertEquals(3, recent.size());
        assertEquals("Decimals", recent.get(0).getTargetTitle());
        assertEquals(5L, recent.get(1).getTargetId());
        assertEquals(2, recent.get(1).getTargetType());
        assertEquals("Fractions", recent.get(2).getTargetTitle());

        // Title and time are null here, yet the delete still removes lesson 5/1 while topic 5/2
        // survives, so the delete matches on id and type.
        dao.delete(watched(5, 1, null, null));
        assertFalse(dao.exists(5, 1));
        assertTrue(dao.exists(5, 2));

        dao.clearAll();
        assertEquals(0, dao.getRecent().size());
    }

    @Test
    public void watchingALessonAgainLeavesATopicOfTheSameIdAsItWas() {
        PodcastDao dao = DaoFactory.getPodcastDao(RuntimeEnvironment.getApplication());
        dao.clearAll();

        dao.save(watched(5, 1, "Fractions", "2026-12-01 10:00"));
        dao.save(watched(5, 2, "Numbers topic", "2026-12-02 10:00"));
        // Saving 5/1 again moves that lesson above the topic.
        dao.save(watched(5, 1, "Fractions", "2026-12-03 10:00"));

        List<PodcastBean> recent = dao.getRecent();
        assertEquals(2, recent.size());
        assertEquals("Fractions", recent.get(0).getTargetTitle());
        assertEquals("Numbers topic", recent.get(1).getTargetTitle());
        assertEquals(2, recent.get(1).getTargetType());
        // The topic keeps its own stored time, so the repeated save touched only the row with the
        // matching type.
        assertEquals("2026-12-02 10:00", recent.get(1).getTime());
    }

    @Test
    public void storedUsersKeepATableOfTheirOwnApartFromTheWatchedLessons() {
        Context context = RuntimeEnvironment.getApplication();
        PodcastDao lessons = DaoFactory.getPodcastDao(context);
        lessons.clearAll();
        lessons.save(watched(5, 1, "Fractions", "2026-12-01 10:00"));

        // PodcastDao2 stores UserBean rows, not lessons, as the assertions below show.
        PodcastDao2 users = new PodcastDao2(context);
        UserBean ann = new UserBean();
        ann.setUser_id("1002");
        ann.setUser_name("Ann");
        users.saveAll(Collections.singletonList(ann));
        assertEquals("Ann", users.findAll().get(0).getUser_name());

        // Deleting every user leaves the watched lesson saved above, so the two stores do not
        // share rows.
        users.deleteAll();
        assertEquals(0, users.findAll().size());
        assertEquals("Fractions", lessons.getRecent().get(0).getTargetTitle());
    }

    @Test
    public void searchedWordsAreKeptOncePerKind() {
        Context context = RuntimeEnvironment.getApplication();
        SearchDao dao = DaoFactory.getSearchHistoryDao(context);
        // Both kinds are cleared before the test, because save reports whether the word was new.
        dao.deleteByType(1);
        dao.deleteByType(2);

        assertTrue(dao.save(search(1, "fractions")));
        // Within one kind, a second save of the same word returns false, while the same word under
        // kind 2 is new and returns true.
        assertFalse(dao.save(search(1, "fractions")));
        assertTrue(dao.save(search(2, "fractions")));
        // A quote in the word is kept as it was typed.
        assertTrue(dao.save(search(1, "it's")));
        assertFalse(dao.save(search(1, "it's")));

        List<SearchColumns> words = dao.findByType(1);
        // Kind 1 holds the two distinct words, and the second one saved, "it's", is at index 1.
        assertEquals(2, words.size());
        assertEquals("it's", words.get(1).getKeyword());

        // Clearing kind 1 leaves the single kind-2 word untouched.
        dao.deleteByType(1);
        assertEquals(0, dao.findByType(1).size());
        assertEquals(1, dao.findByType(2).size());
    }
}
