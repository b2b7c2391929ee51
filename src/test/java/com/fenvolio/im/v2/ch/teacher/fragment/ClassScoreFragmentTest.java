/*
 * Drives ClassScoreFragment directly with RankData parsed from JSON, and checks that each call to
 * showRankData sets the list adapter's row count and the empty view's visibility. The fragment
 * sits in a bare FragmentActivity, so its views exist before any data is shown.
 */
package com.fenvolio.im.v2.ch.teacher.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.frame.xhttp.bean.RankData;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Teacher scores (job 41): the class ranking lists every ranked user, or shows its empty view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClassScoreFragmentTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * commitNow runs the add at once on the already resumed activity, so the fragment's views
     * exist when it returns; a plain commit would leave userListView unset for the first
     * showRankData.
     */
    private ClassScoreFragment start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassScoreFragment fragment = new ClassScoreFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void rankingFillsTheListAndAnEmptyOneShowsTheEmptyView() {
        ClassScoreFragment fragment = start();
        // Two ranked users, so two rows are expected and the empty view is hidden.
        RankData ranking = new Gson().fromJson("{\"groupId\":\"0\",\"userRankList\":["
                + "{\"userName\":\"Lin\",\"rankNum\":1,\"rankPoint\":\"98\"},"
                + "{\"userName\":\"Wu\",\"rankNum\":2,\"rankPoint\":\"90\"}]}", RankData.class);

        fragment.showRankData(ranking);
        assertEquals(2, fragment.userListView.getAdapter().getCount());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        // A later load without users replaces the list rather than keeping the old rows.
        fragment.showRankData(new Gson().fromJson("{\"groupId\":\"0\"}", RankData.class));
        assertEquals(0, fragment.userListView.getAdapter().getCount());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());

        // A null ranking must also leave the empty view showing, so showRankData has to accept
        // null rather than fail.
        fragment.showRankData(null);
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }
}
