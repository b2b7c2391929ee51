/*
 * Shows a two-level list of book versions and their books as one flat list of TreeItem2 rows,
 * where itemType 1 is a version header and itemType 2 is a book. Header rows show the version name
 * and an up or down arrow taken from the item's expanded flag. Book rows show the book name, with
 * a divider above the first book after a non-book row. The adapter keeps its own copy of the list,
 * but getItems returns that copy, so changes a caller makes through it show once the list rebinds.
 * Rows reuse views through a BookRowHolder kept in each row's tag.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.BookBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookVersionAdapter extends BaseAdapter {

    private List<TreeItem2> items;
    private LayoutInflater inflater;

    /**
     * Copies the entries into a new list so that later changes to treeList itself don't alter the
     * rows; a null treeList throws here.
     */
    public BookVersionAdapter(List<TreeItem2> treeList, Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        for ( TreeItem2 item : treeList ) {
            items.add(item);
        }
    }

    /**
     * Replaces the rows with a copy of treeItems and redraws; an empty list leaves zero rows.
     */
    public void setItems(List<TreeItem2> treeItems) {
        items = new ArrayList<>();
        for (TreeItem2 item : treeItems) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookRowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_item_list_book, null);
            holder = new BookRowHolder();
            holder.versionView = convertView.findViewById(R.id.veiw_version);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.img_arrow);
            holder.versionText = (TextView) convertView.findViewById(R.id.txt_version);
            holder.bookDivider = convertView.findViewById(R.id.veiw_book_br);
            holder.bookView = convertView.findViewById(R.id.veiw_book);
            holder.bookText = (TextView) convertView.findViewById(R.id.txt_book);
            convertView.setTag(holder);
        } else {
            holder = (BookRowHolder) convertView.getTag();
        }
        // The header part, the book part and the divider share one layout, so all three are hidden
        // first; otherwise a recycled row could keep the part shown for its previous item.
        holder.versionView.setVisibility(View.GONE);
        holder.bookView.setVisibility(View.GONE);
        holder.bookDivider.setVisibility(View.GONE);
        TreeItem2 item = items.get(position);
        // Only types 1 and 2 show content; an item of any other type renders as a blank row
        // because everything stays hidden.
        switch (item.itemType) {
            case 1:
                holder.versionView.setVisibility(View.VISIBLE);
                BookBean.BookBeanData.BookVersionData data = item.getVersionData();
                // A header built without version data shows empty text.
                if ( data != null ) {
                    holder.versionText.setText(data.getBookVersionName());
                } else {
                    holder.versionText.setText("");
                }
                if ( item.expanded ) {
                    holder.arrowView.setImageResource(R.drawable.v2_teacher_book_item_arrow_up);
                } else {
                    holder.arrowView.setImageResource(R.drawable.v2_teacher_book_item_arrow_down);
                }
                break;
            case 2:
                holder.bookView.setVisibility(View.VISIBLE);
                // Book rows read bookData, so a type 2 item needs book data set.
                BookBean.BookBeanData.BookVersionData.BookData bookData = item.getBookData();
                holder.bookText.setText(bookData.getBookName());
                // The divider marks the start of a run of books. For rows [header, book, book],
                // position 1 gets it because position 0 is a header, and position 2 doesn't
                // because position 1 is a book. A book at position 0 gets no divider.
                if ( (position > 0) && (items.get(position - 1).itemType != 2) ) {
                    holder.bookDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.bookDivider.setVisibility(View.GONE);
                }
                break;
        }

        return convertView;
    }

    public List<TreeItem2> getItems() {
        return items;
    }

    /**
     * One row of the flat version and book list. The constructor that runs decides itemType: 1
     * with version data, 2 with book data. Both constructors start the item collapsed.
     */
    public static class TreeItem2 implements Serializable {

        protected String label;

        protected String code;

        protected int itemId;

        /**
         * getView reads this for headers to pick the arrow; nothing in this adapter toggles it.
         */
        protected boolean expanded;

        protected boolean selectable;

        protected boolean enabled;

        /**
         * getView reads version data for 1 and book data for 2, so a change made through
         * setItemType needs the matching data set as well.
         */
        protected int itemType;

        private BookBean.BookBeanData.BookVersionData versionData;

        private BookBean.BookBeanData.BookVersionData.BookData bookData;

        public TreeItem2(String label, boolean e, boolean s, String code, int itemId, BookBean.BookBeanData.BookVersionData versionData) {
            this.label = label;
            this.enabled = e;
            this.selectable = s;
            this.code = code;
            this.itemId = itemId;
            this.expanded = false;
            itemType = 1;
            this.versionData = versionData;
        }

        public TreeItem2(String label, boolean e, boolean s, String code, int itemId, BookBean.BookBeanData.BookVersionData.BookData bookData) {
            this.label = label;
            this.enabled = e;
            this.selectable = s;
            this.code = code;
            this.itemId = itemId;
            this.expanded = false;
            itemType = 2;
            this.bookData = bookData;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setEnabled(boolean e) {
            this.enabled = e;
        }

        public int getId() {
            return itemId;
        }

        public String getCode() {
            return code;
        }

        public BookBean.BookBeanData.BookVersionData getVersionData() {
            return versionData;
        }

        public boolean isExpanded() {
            return this.expanded;
        }

        public boolean isSelectable() {
            return this.selectable;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setExpanded(boolean e) {
            this.expanded = e;
        }

        public void setSelectable(boolean s) {
            this.selectable = s;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setVersionData(BookBean.BookBeanData.BookVersionData versionData) {
            this.versionData = versionData;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public BookBean.BookBeanData.BookVersionData.BookData getBookData() {
            return bookData;
        }

        public void setBookData(BookBean.BookBeanData.BookVersionData.BookData bookData) {
            this.bookData = bookData;
        }
    }

    /**
     * Caches the header views, the book views and the divider of one inflated row.
     */
    class BookRowHolder {
        public View versionView;
        public ImageView arrowView;
        public TextView versionText;

        public View bookDivider;
        public View bookView;
        public TextView bookText;
    }
}
