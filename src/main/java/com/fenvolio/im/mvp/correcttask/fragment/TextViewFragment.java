/*
 * Shows one block of answer text as a page, scrollable inside its TextView. newInstance stores the
 * text both in a field and in the arguments, and onCreate restores it from the arguments when the
 * field is empty. onCreateView inflates the layout that fits the screen size and sets the text.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v3.fragment.BaseFragment;

public class TextViewFragment extends BaseFragment {

    private static final String ARG_TEXT = "text";

    private String text;

    /**
     * The text is also kept in the arguments bundle, so it survives if the system
     * recreates the fragment.
     */
    public static TextViewFragment newInstance(String text) {
        TextViewFragment textViewFragment = new TextViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        textViewFragment.setArguments(args);
        textViewFragment.setText(text);
        return textViewFragment;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is empty after the system recreates the fragment, so the copy kept in the
        // arguments is read back then.
        if (text == null && getArguments() != null) {
            text = getArguments().getString(ARG_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView;
        if (ScreenUtils.isLargeScreen(getActivity())) {
            rootView = inflater.inflate(R.layout.v3_fragment_dtk_textview_hor, container, false);
        } else {
            rootView = inflater.inflate(R.layout.v3_fragment_dtk_textview, container, false);
        }
        TextView textView = (TextView) rootView.findViewById(R.id.tex_content);

        // The movement method lets text that is longer than the view scroll inside the view
        // itself.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setText(text);
        return rootView;
    }
}
