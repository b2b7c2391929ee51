/*
 * Builds and shows a dialog pinned to the bottom of the screen that lists items in a RecyclerView,
 * taken either from a menu resource or from a BottomItem list. The builder forwards every call to
 * one inner BottomDialog. addMenu turns the menu into BottomItems and passes them to addItems.
 * addItems then creates a BottomAdapter and a layout manager from the layout type and orientation
 * set at that moment, and appends a new RecyclerView to the container. So setLayoutType and
 * setOrientation should come before addMenu or addItems. Clicks reach the adapter's current
 * OnItemClickListener through small listener objects, together with the dialog and the tapped
 * item.
 */
package com.example.ui.widget.dialog.bottom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.R;
import com.example.ui.util.DensityUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BottomDialogBuilder {
    /**
     * Values for setLayoutType. Any value other than LAYOUT_GRID gives a linear list, both in
     * addItems and in the adapter.
     */
    public static final int LAYOUT_LINEAR = 0;
    public static final int LAYOUT_GRID = 1;

    /**
     * These equal RecyclerView's HORIZONTAL (0) and VERTICAL (1), because addItems passes the
     * value straight to the layout manager constructors.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * Created once in the constructor, so every builder call acts on this same dialog.
     */
    private BottomDialog dialog;

    public BottomDialogBuilder(Context context) {
        dialog = new BottomDialog(context);
    }

    public BottomDialogBuilder setBackground(int resId) {
        dialog.setBackground(resId);
        return this;
    }

    public BottomDialogBuilder setLayoutType(int layoutType) {
        dialog.setLayoutType(layoutType);
        return this;
    }

    public BottomDialogBuilder setOrientation(int orientation) {
        dialog.setOrientation(orientation);
        return this;
    }

    /**
     * Each call appends another RecyclerView to the container, so two calls show two separate
     * lists.
     */
    public BottomDialogBuilder addMenu(int menuId, OnItemClickListener listener) {
        dialog.addMenu(menuId, listener);
        return this;
    }

    public BottomDialogBuilder addItems(List<BottomItem> items, OnItemClickListener listener) {
        dialog.addItems(items, listener);
        return this;
    }

    /**
     * Replaces the listener only on the adapter made by the latest addMenu or addItems, so one of
     * those must have run before this.
     */
    public BottomDialogBuilder setOnItemClickListener(OnItemClickListener listener) {
        dialog.setOnItemClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Holds the inflated views and the pixel sizes read from resources. The adapter and its
     * holders read these through the enclosing instance.
     */
    final class BottomDialog extends Dialog {
        private LinearLayout background;
        private TextView title;
        private LinearLayout container;

        private int gridIconSize;
        private int listIconSize;
        private int tinyMargin;
        private int normalMargin;
        private int drawablePadding;

        /**
         * Both start at 0, which means LAYOUT_LINEAR and ORIENTATION_HORIZONTAL until they are
         * set.
         */
        private int layoutType;
        private int orientation;
        /**
         * Adapter of the most recently added list. It is null until addItems runs and is replaced
         * on each later call.
         */
        private BottomAdapter adapter;
        Context context;

        BottomDialog(@NonNull Context context) {
            super(context, R.style.BottomDialog);
            this.context = context;
            init();
        }


        /**
         * drawablePadding is read from the same dimension as normalMargin, so both hold the same
         * pixel value.
         */
        private void init() {
            normalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.app_normal_margin);
            tinyMargin = getContext().getResources().getDimensionPixelSize(R.dimen.app_tiny_margin);
            drawablePadding = getContext().getResources().getDimensionPixelSize(R.dimen.app_normal_margin);

            setContentView(R.layout.bottom_dialog);
            // Back press and a tap outside the dialog both dismiss it.
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);//设置弹出的位置为屏幕底部
            // Full screen width, with the height following the content, so the list sits flush
            // along the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            background = findViewById(R.id.background);
            title = findViewById(R.id.title);
            container = findViewById(R.id.container);

        }

        /**
         * Stores the value for the next addItems call. If a list already exists, its adapter also
         * gets the value and rebinds, but that RecyclerView keeps its old layout manager.
         */
        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            if (adapter != null) {
                adapter.setLayoutType(layoutType);
            }
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
            if (adapter != null) {
                adapter.setOrientation(orientation);
            }
        }

        public void setTitleRes(int resId) {
            setTitle(getContext().getString(resId));
        }

        void addItems(List<BottomItem> list, OnItemClickListener listener) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Built from the layoutType and orientation fields as they are now. Later setters
            // reach only this newest adapter.
            adapter = new BottomAdapter(list, layoutType, orientation);
            adapter.setOnItemClickListener(listener);

            LinearLayoutManager lm = null;
            // Example: LAYOUT_GRID with ORIENTATION_VERTICAL gives five columns that scroll down.
            // With ORIENTATION_HORIZONTAL it gives five rows that scroll sideways.
            if (layoutType == LAYOUT_LINEAR) {
                lm = new LinearLayoutManager(getContext(), orientation, false);
            } else if (layoutType == LAYOUT_GRID) {
                // Five spans match ItemHolder, which makes each cell one fifth of the screen
                // width.
                lm = new GridLayoutManager(getContext(), 5, orientation, false);
            } else {
                // Unknown layout types fall back to a plain linear list.
                lm = new LinearLayoutManager(getContext(), orientation, false);
            }

            // A fresh RecyclerView on every call, added below any earlier ones.
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(lm);
            recyclerView.setAdapter(adapter);
            container.addView(recyclerView);
        }

        /**
         * Besides setting the text, this makes the title view visible, so a title appears only
         * after this or setTitleRes is called.
         */
        public void setTitle(String title) {
            this.title.setText(title);
            this.title.setVisibility(View.VISIBLE);
        }

        public void setBackground(int resId) {
            background.setBackgroundResource(resId);
        }

        /**
         * Inflates the menu into a MenuBuilder that is never shown, only to read each item's id,
         * title and icon in menu order.
         */
        void addMenu(int menuId, OnItemClickListener listener) {
            MenuInflater inflater = new SupportMenuInflater(getContext());
            MenuBuilder menu = new MenuBuilder(getContext());
            inflater.inflate(menuId, menu);
            List<BottomItem> list = new ArrayList<>();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                list.add(new BottomItem(item.getItemId(), item.getTitle().toString(), item.getIcon()));
            }
            addItems(list, listener);
        }

        void setOnItemClickListener(OnItemClickListener listener) {
            adapter.setOnItemClickListener(listener);
        }

        /**
         * Chooses the row type from layoutType and orientation. A grid, or a horizontal linear
         * list, uses ItemHolder cells with an icon above the text. A vertical linear list uses
         * DividerItemHolder rows with text only. onCreateViewHolder and onBindViewHolder use the
         * same conditions, so the casts in binding match the holder that was created.
         */
        class BottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            /**
             * Starts empty, so getItemCount is 0 before any list is set.
             */
            private List<BottomItem> items = Collections.emptyList();
            private int layoutType;
            private int orientation;

            /**
             * Package-visible so the click listener classes can read it when a click happens.
             * Replacing it therefore changes the behaviour of rows already bound.
             */
            OnItemClickListener listener;
            // The dialog handed to the click callbacks
            final BottomDialog dialog = BottomDialog.this;

            BottomAdapter(List<BottomItem> list, int layoutType, int orientation) {
                setItems(list);
                this.layoutType = layoutType;
                this.orientation = orientation;
            }

            /**
             * notifyDataSetChanged rebinds every visible row with the new value.
             */
            public void setOrientation(int orientation) {
                this.orientation = orientation;
                notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                BottomItem item = items.get(position);

                if (layoutType == LAYOUT_GRID) {
                    ItemHolder ih = (ItemHolder) holder;
                    ih.textView.setText(item.getTitle());
                    // The scaled icon is placed above the text. A null icon leaves only the text.
                    ih.textView.setCompoundDrawablesWithIntrinsicBounds(null, ih.scaleIcon(item.getIcon()), null, null);
                    // A new listener is made on each bind, so it always carries the item now at
                    // this position.
                    ih.textView.setOnClickListener(new GridItemClickListener(this, item));
                } else {
                    if (orientation == ORIENTATION_HORIZONTAL) {
                        ItemHolder ih = (ItemHolder) holder;
                        ih.textView.setText(item.getTitle());
                        ih.textView.setCompoundDrawablesWithIntrinsicBounds(null, ih.scaleIcon(item.getIcon()), null, null);
                        ih.textView.setOnClickListener(new ItemClickListener(this, item));
                    } else {//linear
                        DividerItemHolder dih = (DividerItemHolder) holder;
                        // Every row except the last gets bottom_item_bg. Example: with three
                        // items, positions 0 and 1 get it and position 2 does not.
                        if (position != getItemCount() - 1) {
                            dih.textView.setBackgroundResource(R.drawable.bottom_item_bg);
                        }
                        dih.textView.setText(item.getTitle());
                        dih.textView.setOnClickListener(new DividerItemClickListener(this, item));
                    }
                }


            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // viewType is ignored. Every holder root is a plain LinearLayout, which the holder
                // constructors cast to and fill.
                if (layoutType == LAYOUT_GRID) {
                    return new ItemHolder(new LinearLayout(parent.getContext()));
                } else if (orientation == ORIENTATION_HORIZONTAL) {
                    return new ItemHolder(new LinearLayout(parent.getContext()));
                } else {
                    return new DividerItemHolder(new LinearLayout(parent.getContext()));
                }
            }

            private void setItems(List<BottomItem> list) {
                // A null list becomes an empty ArrayList. A non-null list is kept by reference, so
                // changes the caller makes show after a rebind.
                this.items = list == null ? new ArrayList<BottomItem>() : list;
            }

            void setOnItemClickListener(OnItemClickListener listener) {
                this.listener = listener;

            }

            public void setLayoutType(int layoutType) {
                this.layoutType = layoutType;
                notifyDataSetChanged();
            }

            /**
             * A row made of a text view with an empty divider view below it. The item view's gray
             * background shows wherever no other background is drawn.
             */
            class DividerItemHolder extends RecyclerView.ViewHolder {
                private TextView textView;
                private TextView divider;

                DividerItemHolder(View itemView) {
                    super(itemView);
                    // Rows are 60dp high and the divider is 2dp. At a density of 2 that is 120px
                    // and 4px.
                    int textTopBottomPading = DensityUtil2.dpToPx(context, 60);
                    int dividerHeight = DensityUtil2.dpToPx(context, 2);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, textTopBottomPading);
                    // The same LayoutParams object is given to both the row and its text view.
                    itemView.setLayoutParams(lp);
                    textView = new TextView(itemView.getContext());
                    textView.setLayoutParams(lp);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.bottom_text_color));
                    // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                    // being scaled a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.bottom_text_size));
                    textView.setCompoundDrawablePadding(drawablePadding);
                    textView.setPadding(normalMargin, normalMargin, normalMargin, normalMargin);

                    divider = new TextView(itemView.getContext());
                    ViewGroup.LayoutParams lpDivider = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
                    divider.setLayoutParams(lpDivider);
                    itemView.setBackgroundColor(Color.parseColor("#dcdcdc"));

                    // Vertical stacking puts the divider under the text.
                    LinearLayout ll = (LinearLayout) itemView;
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.addView(textView);
                    ll.addView(divider);

                }


                private Drawable scaleIcon(Drawable drawable) {
                    if (drawable != null) {
                        Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                        BitmapDrawable mDrawable = new BitmapDrawable(getContext().getResources(), Bitmap.createScaledBitmap(bm, listIconSize, listIconSize, true));
                        Drawable.ConstantState state = mDrawable.getConstantState();
                        Drawable scaledDrawable = DrawableCompat.wrap(state == null ? mDrawable : state.newDrawable().mutate());
                        return scaledDrawable;
                    }
                    return null;
                }
            }

            /**
             * A single centered text cell that shows an icon above its title.
             */
            class ItemHolder extends RecyclerView.ViewHolder {
                private TextView textView;

                ItemHolder(View itemView) {
                    super(itemView);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // One fifth of the screen width. Example: 1080px wide gives 216px cells, so
                    // five fit across a row.
                    lp.width = ScreenUtil.getScreenWidth(getContext()) / 5;
                    textView = new TextView(itemView.getContext());
                    textView.setLayoutParams(lp);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.bottom_text_color));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.bottom_text_size));
                    textView.setCompoundDrawablePadding(tinyMargin);
                    textView.setPadding(0, normalMargin, 0, normalMargin);
                    // Resolves the theme's selectableItemBackground to a resource id, so tapping a
                    // cell shows the standard touch feedback.
                    TypedValue typedValue = new TypedValue();
                    itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                    textView.setBackgroundResource(typedValue.resourceId);
                    ((LinearLayout) itemView).addView(textView);

                }


                /**
                 * Bitmap drawables give back their own bitmap. Any other drawable is drawn at its
                 * intrinsic size into a new ARGB_8888 bitmap.
                 */
                private Bitmap toBitmap(Drawable drawable) {
                    if (drawable instanceof BitmapDrawable) {
                        return ((BitmapDrawable) drawable).getBitmap();
                    }
                    Bitmap bm = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bm);
                    // The bounds must cover the whole canvas, or the drawable would draw at its
                    // default bounds.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    return bm;
                }

                /**
                 * Scales to gridIconSize when it is set, otherwise keeps the icon's own size;
                 * non-bitmap drawables are drawn into a bitmap first.
                 */
                private Drawable scaleIcon(Drawable drawable) {
                    if (drawable != null) {
                        Bitmap bm = toBitmap(drawable);
                        int w = gridIconSize > 0 ? gridIconSize : bm.getWidth();
                        int h = gridIconSize > 0 ? gridIconSize : bm.getHeight();
                        BitmapDrawable mDrawable = new BitmapDrawable(getContext().getResources(), Bitmap.createScaledBitmap(bm, w, h, true));
                        // A new mutated drawable from the constant state gets its own state, so
                        // later changes such as tinting do not spread to other drawables from the
                        // same source.
                        Drawable.ConstantState state = mDrawable.getConstantState();
                        Drawable scaledDrawable = DrawableCompat.wrap(state == null ? mDrawable : state.newDrawable().mutate());
                        return scaledDrawable;
                    }
                    return null;

                }
            }

        }
    }
}
