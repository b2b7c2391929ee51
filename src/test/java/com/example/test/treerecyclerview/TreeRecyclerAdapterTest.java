/*
 * Exercises the tree adapter with a two-level fixture. @TreeDataType maps ChapterData to the
 * Chapter group and PointData to the Point leaf. ItemHelperFactory turns data lists into items,
 * and the adapter's item manager flattens them into getDatas. The tests check that only expanded
 * chapters contribute their points, that a click on a chapter toggles it in place, and that data
 * without the annotation yields no row.
 */
package com.example.test.treerecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.annotation.NonNull;

import com.example.test.treerecyclerview.adapter.TreeRecyclerAdapter;
import com.example.test.treerecyclerview.annotation.TreeDataType;
import com.example.test.treerecyclerview.base.TreeItem;
import com.example.test.treerecyclerview.base.TreeItemGroup;
import com.example.test.treerecyclerview.base.TreeRecyclerType;
import com.example.test.treerecyclerview.base.ViewHolder;
import com.example.test.treerecyclerview.factory.ItemHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The knowledge-point tree of the answer sheet: chapters listed flat with the points of the
 * chapters that are open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TreeRecyclerAdapterTest {

    /**
     * iClass names the item class that ItemHelperFactory creates for this data. The item then gets
     * this object back as its data.
     */
    @TreeDataType(iClass = Chapter.class)
    public static class ChapterData {
        final String name;
        final List<PointData> points;

        ChapterData(String name, PointData... points) {
            this.name = name;
            // Arrays.asList wraps the varargs array in a fixed-size list, which initChildList
            // turns into the chapter's children.
            this.points = Arrays.asList(points);
        }
    }

    @TreeDataType(iClass = Point.class)
    public static class PointData {
        final String name;

        PointData(String name) {
            this.name = name;
        }
    }

    public static class Chapter extends TreeItemGroup<ChapterData> {
        @Override
        public List<TreeItem> initChildList(ChapterData data) {
            return ItemHelperFactory.createItems(data.points, this);
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setText(android.R.id.text1, data.name);
        }
    }

    public static class Point extends TreeItem<PointData> {
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setText(android.R.id.text1, data.name);
        }
    }

    /**
     * Joins the names of the flattened rows with spaces, so a whole ordering can be asserted at
     * once. Every row must be a TreeItem holding ChapterData or PointData, or a cast fails.
     */
    private static String names(List<?> rows) {
        StringBuilder names = new StringBuilder();
        for (Object row : rows) {
            Object data = ((TreeItem) row).getData();
            names.append(data instanceof ChapterData ? ((ChapterData) data).name : ((PointData) data).name).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void openChaptersListTheirPointsAndATapFoldsThemAway() {
        // Top-level items get a null parent. c1 is expanded before the adapter sees it, and c2
        // stays closed.
        List<TreeItem> chapters = ItemHelperFactory.createItems(Arrays.asList(
                new ChapterData("c1", new PointData("p1"), new PointData("p2")),
                new ChapterData("c2", new PointData("p3"))), null);
        ((TreeItemGroup) chapters.get(0)).setExpand(true);
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);

        // Loading the items flattens expanded groups: c1 is followed by its points, while closed
        // c2 stands alone.
        adapter.getItemManager().replaceAllItem(chapters);
        assertEquals("c1 p1 p2 c2", names(adapter.getDatas()));
        TreeItem p1 = (TreeItem) adapter.getDatas().get(1);
        assertSame(chapters.get(0), p1.getParentItem());

        TreeItemGroup c2 = (TreeItemGroup) chapters.get(1);
        // Clicking closed c2 expands it, inserting p3 right after it. c2 keeps index 3 (c1 at 0,
        // p1 at 1, p2 at 2) because only rows after it move.
        c2.onClick(null);
        assertEquals("c1 p1 p2 c2 p3", names(adapter.getDatas()));
        assertEquals(3, adapter.getItemManager().getItemPosition(c2));

        // Clicking open c1 folds it, removing p1 and p2, so the count drops from 5 rows to 3.
        chapters.get(0).onClick(null);
        assertEquals("c1 c2 p3", names(adapter.getDatas()));
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void dataWithoutATreeTypeMakesNoRowAndClearingEmptiesTheList() {
        // The String carries no @TreeDataType, so createItems skips it and only the PointData
        // yields an item.
        List<TreeItem> items = ItemHelperFactory.createItems(Arrays.asList("plain", new PointData("p")), null);
        assertEquals(1, items.size());

        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
        adapter.getItemManager().replaceAllItem(items);
        // Removing every row the adapter holds leaves an empty list rather than null.
        adapter.getItemManager().removeItems(adapter.getDatas());
        assertEquals(Collections.emptyList(), adapter.getDatas());
    }
}
