/*
 * DialogFragment whose dialog is a platform AlertDialog holding the dialog_layout_tips view,
 * stretched to full width and centred. Only onCreateDialog adds behaviour; the other overrides
 * pass straight through to DialogFragment.
 */
package com.example.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.ui.R;

public class XSDialogFragment extends DialogFragment {


    public static XSDialogFragment newInstance() {
        return new XSDialogFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window already exists after create(), before the dialog is shown, so width and
        // gravity are set on it here and take effect when the fragment shows the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT replaces the default dialog width; the height keeps its default.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Content is set as the AlertDialog's custom view so its own layout hosts it.
        dialog.setView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout_tips, null));
        window.setGravity(Gravity.CENTER);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        getDialog();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }
}
