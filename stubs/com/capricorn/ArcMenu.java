/*
 * Stands in for ArcMenu (com.capricorn, served by no registry): a menu button that opens and
 * closes a row of item buttons; tapping an item runs its listener and closes the menu. The items
 * open in a straight row rather than along an arc.
 */
package com.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ArcMenu extends LinearLayout {

    private final LinearLayout items;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button toggle = new Button(context);
        toggle.setText("+");
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides the items at once, without the opening and closing animation that
                // ArcMenu plays.
                items.setVisibility(items.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        addView(toggle);
        items = new LinearLayout(context);
        items.setVisibility(GONE);
        addView(items);
    }

    public void addItem(View item, final OnClickListener listener) {
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                items.setVisibility(GONE);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        items.addView(item);
    }
}
