/*
 * Tests the textbook chooser in two ways: through the screens, and through ChooseTextBookAdapter
 * on a bare list. The screen test opens NewChooseTextBookActivity via CoreRouter with version 1,
 * book 12 as the current textbook, checks that this version and grade are marked, then picks
 * version 2's only grade, confirms, and checks the form posted to setCurrentTextBook. The adapter
 * tests wrap the adapter in bookList(), which registers a single delegate, then check removal and
 * reinsertion of rows and the empty row shown for a version without books. The remaining test
 * calls loadVersionInfo on ChooseTextBookActivity's handler twice: first with no route answered,
 * then with one answered, and the second call must fill the book's details. Only the server field
 * is shared, and tearDown closes it when it was started.
 */
package com.galnerex.practive;

import static com.galnerex.task.Screens.layOut;
import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.fenvolio.im.CloseScreens;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.practive.adapter.ChooseTextBookAdapter;
import com.galnerex.practive.adapter.delegate.ChooseTextBookEntity;
import com.galnerex.practive.ui.ChooseTextBookActivity;
import com.galnerex.practive.ui.NewChooseTextBookActivity;
import com.galnerex.task.Screens;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookInfo;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;
import com.ixnevel.mockexam.EnglishServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * English synchronous practice (job 24): choosing the textbook of a period, version by version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextBookChoiceTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        // The two adapter-only tests never start a server, so the field is still null when they
        // end.
        if (server != null) {
            server.close();
        }
    }

    /**
     * content_id becomes the book id sent on confirm; choosing grade(21, "九年级") posts book_id=21.
     */
    private static JSONObject grade(int contentId, String name) throws Exception {
        return new JSONObject().put("content_id", contentId).put("grade_name", name).put("grade_type", "上册")
                .put("content_name", name + "上册");
    }

    @Test
    public void theCurrentTextBookIsMarkedAndAnotherVersionsGradeIsSetAfterConfirming() throws Exception {
        server = EnglishServer.start(true);
        Screens.route(RuntimeEnvironment.getApplication());
        // Version 1 has grades 11 and 12 and version 2 has grade 21, all with version_period 3.
        server.answer("/user/school/getVersionBook", ok(new JSONArray().put(new JSONObject()
                .put("version_period_info", new JSONArray()
                        .put(new JSONObject().put("version_name", "人教版").put("version_id", 1).put("version_period", 3)
                                .put("version_grades", new JSONArray().put(grade(11, "七年级")).put(grade(12, "八年级"))))
                        .put(new JSONObject().put("version_name", "外研版").put("version_id", 2).put("version_period", 3)
                                .put("version_grades", new JSONArray().put(grade(21, "九年级"))))))));
        // Without this answer the confirm would find no success and the page would not be expected
        // to finish.
        server.answer("/training/base/setCurrentTextBook", ok(true));

        // Version 1 and book 12 are what the marks are checked against: version row 0 and the
        // grade row whose content_id is 12.
        TextBookInfo current = new TextBookInfo();
        current.setVersion_id("1");
        current.setBook_id("12");
        ChooseTextBookEntity period = new ChooseTextBookEntity();
        period.textBookInfo = current;
        period.state = "0";
        period.selected = true;
        CoreRouter.getInstance().openChooseBook(period);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewChooseTextBookActivity.class.getName(), intent.getComponent().getClassName());

        NewChooseTextBookActivity page = Robolectric.buildActivity(NewChooseTextBookActivity.class, intent).setup().get();
        RecyclerView versions = page.findViewById(R.id.versionRv);
        RecyclerView grades = page.findViewById(R.id.gradeRv);
        waitFor(() -> versions.getAdapter().getItemCount() == 2);
        // The version request carries period=0; the period=3 posted later matches the chosen
        // version's version_period.
        assertEquals("0", server.request("/user/school/getVersionBook").getRequestUrl().queryParameter("period"));
        layOut(versions);
        layOut(grades);
        // The version and grade of the current textbook are the selected ones.
        assertEquals(View.VISIBLE, versions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lineView).getVisibility());
        // The line of the unselected version is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, versions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lineView).getVisibility());
        assertEquals(2, grades.getAdapter().getItemCount());
        assertEquals("七年级上册", ((TextView) grades.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gradeDesTv)).getText().toString());
        // Row 1 is grade 12, the current book, so only it shows the select mark.
        assertEquals(View.VISIBLE, grades.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selectIv).getVisibility());

        // Another version lists its own grades; choosing one asks first, then sets it.
        tap(versions.findViewHolderForAdapterPosition(1).itemView);
        // The grade list now holds version 2's grades and needs a new layout before its holders
        // exist.
        layOut(grades);
        assertEquals(1, grades.getAdapter().getItemCount());
        tap(grades.findViewHolderForAdapterPosition(0).itemView);
        // Choosing a grade only opens the confirm dialog; nothing is posted until OK is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_input_ok).performClick();
        waitFor(page::isFinishing);

        RecordedRequest set = server.request("/training/base/setCurrentTextBook");
        // The form text is also each assertion's message, so a failure prints the whole body.
        String form = set.getBody().readUtf8();
        assertTrue(form, form.contains("is_expands=0"));
        assertTrue(form, form.contains("version_id=2"));
        assertTrue(form, form.contains("book_id=21"));
        assertTrue(form, form.contains("period=3"));
    }

    /** The titles of the first rows the list shows. */
    private static String shown(RecyclerView list, int rows) {
        // Reads children by index rather than adapter position; after layOut on a list scrolled to
        // the top, child i is row i.
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.id_practice_choose_sub_text_book_title)).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    /** A list of book rows shown by the chooser's adapter, as the chooser binds them. */
    private static RecyclerView bookList(ChooseTextBookAdapter adapter) {
        // The single delegate binds each TextBookSelectInfo to the book row layout and writes its
        // aname into the title.
        Context context = RuntimeEnvironment.getApplication();
        HashMap<Class, ItemDelegate> delegates = new HashMap<>();
        delegates.put(TextBookSelectInfo.class, new ItemDelegate<TextBookSelectInfo>() {
            @Override
            public void handlerWayForItem(TextBookSelectInfo item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
                holder.setText(R.id.id_practice_choose_sub_text_book_title, item.getAname());
            }

            @Override
            public int getItemType(List list, int position) {
                return R.layout.item_practice_list_choose_sub_text_book;
            }
        });
        adapter.addItemDelegate(delegates);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // With an animator, removed rows can stay as children while they animate out, and
        // getChildAt would then still see them.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        return list;
    }

    @Test
    public void textBooksTakenOutOfOrPutIntoTheChooserLeaveOrJoinItsList() {
        ChooseTextBookAdapter adapter = new ChooseTextBookAdapter();
        RecyclerView list = bookList(adapter);
        // More books than the screen holds.
        List<TextBookSelectInfo> books = new ArrayList<>();
        // Forty rows are more than the screen holds, so only the first rows are laid out and
        // checked.
        for (int i = 0; i < 40; i++) {
            TextBookSelectInfo book = new TextBookSelectInfo();
            book.setAname("B" + i);
            books.add(book);
        }
        adapter.showData();
        // The adapter gets a copy, so removing from it leaves books intact; taken is a subList
        // view of books and must still hold B2 and B3 when it is reinserted.
        adapter.updateTextBooks(new ArrayList<>(books));
        layOut(list);

        // subList(2, 4) covers indices 2 and 3, which are B2 and B3.
        List<TextBookSelectInfo> taken = books.subList(2, 4);
        adapter.removeTextBooks(taken);
        layOut(list);
        // With B2 and B3 gone, B4 moves up to the third row.
        assertEquals("B0 B1 B4 B5 B6 B7", shown(list, 6));

        // Putting both back at index 2 restores the original order.
        adapter.insertTextBooks(2, taken);
        layOut(list);
        assertEquals("B0 B1 B2 B3 B4 B5", shown(list, 6));
    }

    @Test
    public void aTextBookWhoseVersionsFailedToComeAsksForThemAgainOnTheNextTap() throws Exception {
        server = EnglishServer.start(true);
        // The handler is driven directly, so the screen is built without an intent.
        ChooseTextBookActivity page = Robolectric.buildActivity(ChooseTextBookActivity.class).setup().get();
        TextBookSelectInfo book = new TextBookSelectInfo();
        book.setPeriod("3");
        book.setId("5");
        // What a tap on the book's row asks; the server has no versions for it yet (404).
        page.mCoreHandler.loadVersionInfo(book);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        server.answer("/user/school/getTextBook", ok(new JSONArray().put(new JSONObject().put("aname", "七年级上册"))));
        page.mCoreHandler.loadVersionInfo(book);
        // The second call must fetch again rather than treat the book as already loaded after the
        // failure.
        waitFor(() -> book.getTextBookSelectInfoDetails() != null);
        assertEquals("七年级上册", book.getTextBookSelectInfoDetails().get(0).getAname());
    }

    @Test
    public void aVersionWithNoBooksShowsTheEmptyRowInPlaceOfTheLastOnes() {
        Context context = RuntimeEnvironment.getApplication();
        ChooseTextBookAdapter adapter = new ChooseTextBookAdapter();
        RecyclerView list = bookList(adapter);
        TextBookSelectInfo book = new TextBookSelectInfo();
        book.setAname("B0");
        adapter.showData();
        // The list starts with one book so that the later empty update has a row to replace.
        adapter.updateTextBooks(new ArrayList<>(Arrays.asList(book)));
        layOut(list);

        // The server lists no books for the version that was picked.
        adapter.updateTextBooks(new ArrayList<>());
        layOut(list);
        // The single child is the empty row, showing the base empty title.
        assertEquals(1, list.getChildCount());
        assertEquals(context.getString(R.string.string_base_empty_title),
                ((TextView) list.getChildAt(0).findViewById(R.id.id_empty_title)).getText().toString());

        // A version with books picked next shows them again.
        adapter.updateTextBooks(new ArrayList<>(Arrays.asList(book)));
        layOut(list);
        // The book row comes back in place of the empty row.
        assertEquals("B0", shown(list, 1));
    }
}
