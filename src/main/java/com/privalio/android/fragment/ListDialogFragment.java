/*
 * Shows a list as a dialog and reports which row was tapped. Callers set the adapter, the
 * item-chosen listener and a title resource id through the setters before the dialog is created,
 * because onCreateDialog reads all three fields once, when it builds the AlertDialog.
 */
package com.privalio.android.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.privalio.android.MiutripApplication;
import com.privalio.android.R;

public class ListDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    ListAdapter adapter;
    OnItemChosenListener listener;
    /**
     * String resource id that is passed to AlertDialog.Builder.setTitle(int).
     */
    int title;

    public interface OnItemChosenListener {
        void onItemChosen(int i);
    }

    /**
     * Reports the row position, for example 2 for the third row, and then dismisses; with no
     * listener set, the tap just closes the dialog.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.listener != null) {
            this.listener.onItemChosen(position);
        }
        dismiss();
    }

    public void setTitle2(int title) {
        this.title = title;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(OnItemChosenListener listener) {
        this.listener = listener;
    }

    @SuppressLint({"InflateParams"})
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog supplies its own container, which is
        // why the InflateParams lint warning is suppressed.
        View view = getActivity().getLayoutInflater().inflate(R.layout.list_dialog_fragment, null, false);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(this.adapter);
        return new AlertDialog.Builder(getActivity()).setTitle(this.title).setView(view).create();
    }

    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }
}
