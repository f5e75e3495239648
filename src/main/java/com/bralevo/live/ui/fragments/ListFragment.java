package com.bralevo.live.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * A dialog listing items, each shown in the adapter's row layout; choosing one hands it to the
 * adapter and closes the dialog.
 */
public class ListFragment<T> extends DialogFragment {
    private final List<T> items;
    private final Adapter<T> adapter;

    public interface Adapter<T> {
        int itemLayoutId();

        void bind(View item, T data);

        void onItemChosen(T data);
    }

    public ListFragment(List<T> items, Adapter<T> adapter) {
        this.items = items;
        this.adapter = adapter;
    }

    /** The fragment manager's, when it restores the dialog after a rotation or a restart. */
    public ListFragment() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored dialog has lost its items and adapter, so it closes; its button opens it again.
        if (adapter == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public T getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : View.inflate(parent.getContext(), adapter.itemLayoutId(), null);
                adapter.bind(row, items.get(position));
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            adapter.onItemChosen(items.get(position));
            dismiss();
        });
        return new AlertDialog.Builder(requireContext()).setView(list).create();
    }
}
