/*
 * Shows a three-way choice for the stored "sex" preference. The matching tick image is made
 * visible on creation, and each row gets its own click listener.
 */
package com.fenvolio.im.v3.mine.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;

public class EditSexFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sex, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing preference reads as 0, which, like any value other than 1 or 2, ticks the none
        // row. For example, a stored 2 shows only grilImgTag.
        int sex = PreferenceUtils.getInt2(getActivity().getApplicationContext(), "sex", 0);
        switch (sex) {
            case 1:
                view.findViewById(R.id.boyImgTag).setVisibility(View.VISIBLE);
                break;
            case 2:
                view.findViewById(R.id.grilImgTag).setVisibility(View.VISIBLE);
                break;
            default:
                view.findViewById(R.id.noneImgTag).setVisibility(View.VISIBLE);
                break;
        }

        // Only the initial tick is set here; what a tap changes is left to the three listener
        // classes.
        view.findViewById(R.id.boyView).setOnClickListener(new SexOneClickListener(this));
        view.findViewById(R.id.grilView).setOnClickListener(new SexTwoClickListener(this));
        view.findViewById(R.id.noneView).setOnClickListener(new SexZeroClickListener(this));
    }
}
