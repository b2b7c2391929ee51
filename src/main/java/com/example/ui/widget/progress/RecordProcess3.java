/*
 * An empty FrameLayout with no behavior of its own beyond the three standard view constructors,
 * each chaining into the three-argument one, which passes straight to FrameLayout.
 */
package com.example.ui.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecordProcess3 extends FrameLayout{


    public RecordProcess3(@NonNull Context context) {
        this(context,null);
    }

    public RecordProcess3(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RecordProcess3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
