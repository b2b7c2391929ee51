/*
 * Builds FriendListAdapter over FriendItem rows whose UserData is parsed with Gson, then inspects
 * the views getView returns. Friend rows show the name and only the block and mutual marks the
 * user carries. The add-friend and fans rows show their own sections. A view recycled from another
 * row hides the sections the new row does not use. One test puts an item with null UserData before
 * a parent to check that later rows are still drawn.
 */
package com.fenvolio.im.v2.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.google.gson.Gson;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Friends (job 36): the contact list shows each friend with its marks, and the fans row its count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FriendListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The rows load head photos through Universal Image Loader, which the application sets up.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    private static UserData user(String id, String name, int block, int isBoth) {
        // The JSON is built by concatenation, so ids and names must not contain quotes; block and
        // isBoth go in as numbers.
        return new Gson().fromJson("{\"userId\":\"" + id + "\",\"userName\":\"" + name
                + "\",\"userType\":3,\"block\":" + block + ",\"isBoth\":" + isBoth + "}", UserData.class);
    }

    private View row(FriendListAdapter adapter, int position) {
        // Always inflates a fresh row, with no recycled view.
        return adapter.getView(position, null, new FrameLayout(context));
    }

    @Test
    public void friendRowShowsNameAndOnlyTheMarksItCarries() {
        // The first user is blocked and not mutual, the second mutual and not blocked, so each
        // mark is checked both ways.
        FriendListAdapter adapter = new FriendListAdapter(Arrays.asList(
                new FriendListAdapter.FriendItem("1", true, false, "", 1, user("1", "Lin", 1, 0)),
                new FriendListAdapter.FriendItem("2", true, false, "", 1, user("2", "Wu", 0, 1))), context);

        View blocked = row(adapter, 0);
        assertEquals(View.VISIBLE, blocked.findViewById(R.id.item_view).getVisibility());
        assertEquals("Lin", ((TextView) blocked.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.VISIBLE, blocked.findViewById(R.id.img_block).getVisibility());
        assertEquals(View.GONE, blocked.findViewById(R.id.img_both).getVisibility());

        View mutual = row(adapter, 1);
        assertEquals(View.GONE, mutual.findViewById(R.id.img_block).getVisibility());
        assertEquals(View.VISIBLE, mutual.findViewById(R.id.img_both).getVisibility());
    }

    @Test
    public void fansRowShowsTheFansCountAndRecycledRowsDropOtherSections() {
        // The first item, id x0, is drawn as the add-friend row with its search section; the
        // second, id x2 with the extra value 7, is drawn as the fans row.
        FriendListAdapter adapter = new FriendListAdapter(Arrays.asList(
                new FriendListAdapter.FriendItem("x0", false, false, "", 1),
                new FriendListAdapter.FriendItem("x2", false, false, "", 1, 7)), context);

        View add = row(adapter, 0);
        assertEquals(View.VISIBLE, add.findViewById(R.id.search_view).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.fans_view).getVisibility());

        // The add-friend row's view is recycled for the fans row.
        View fans = adapter.getView(1, add, new FrameLayout(context));
        assertEquals(View.VISIBLE, fans.findViewById(R.id.fans_view).getVisibility());
        // The 7 passed to the item is shown as the fans count.
        assertEquals("7", ((TextView) fans.findViewById(R.id.txt_fansnum)).getText().toString());
        assertEquals(View.GONE, fans.findViewById(R.id.search_view).getVisibility());
        // A recycled add-friend view must have its search and friend sections hidden, or the fans
        // row would show them too.
        assertEquals(View.GONE, fans.findViewById(R.id.item_view).getVisibility());
    }

    @Test
    public void aParentAfterAUserWithoutDataIsDrawn() {
        // With no block or isBoth keys those fields keep their defaults; userType 6 together with
        // setShowParentTag(true) is the case under test.
        UserData parent = new Gson().fromJson("{\"userId\":\"3\",\"userName\":\"Zhao\",\"userType\":6}", UserData.class);
        FriendListAdapter adapter = new FriendListAdapter(Arrays.asList(
                new FriendListAdapter.FriendItem("2", true, false, "", 1, (UserData) null),
                new FriendListAdapter.FriendItem("3", true, false, "", 1, parent)), context);
        adapter.setShowParentTag(true);

        // Position 1 must still show its name even though the item before it has null UserData.
        View row = row(adapter, 1);
        assertEquals("Zhao", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
    }
}
