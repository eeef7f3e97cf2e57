/*
 * Lists PersonModel search results in the platform's two-line row, name above department, and
 * hands a tapped person to an optional listener. The adapter owns its list: setData copies entries
 * in and clear empties it. Each bound row's tag carries its person for the shared onClick.
 */
package com.privalio.android.flight.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.android.business.account.PersonModel;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * Search results of staff and passengers; tapping a row hands the person to the listener.
 */
public class PassengerListAdapter extends RecyclerView.Adapter<PassengerListAdapter.PersonHolder> implements View.OnClickListener {

    private final Activity activity;
    /**
     * Final and filled by copying, so the caller's list can change afterwards without affecting
     * the rows.
     */
    private final ArrayList<PersonModel> persons = new ArrayList<>();
    private OnPersonPickedListener listener;

    /**
     * mode is kept for the callers; every mode shows the name and the department.
     */
    public PassengerListAdapter(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setData(ArrayList<PersonModel> data) {
        // Clearing first makes this a replace, not an append.
        persons.clear();
        persons.addAll(data);
    }

    public void clear() {
        persons.clear();
        // Notifies at once so the view drops rows that no longer exist.
        notifyDataSetChanged();
    }

    public void setListener(OnPersonPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public PersonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_2 supplies the text1 and text2 ids that the holder looks up.
        View view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        view.setOnClickListener(this);
        return new PersonHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonHolder holder, int position) {
        PersonModel person = persons.get(position);
        holder.nameView.setText(StringUtils.getDisplayName(person));
        holder.deptView.setText(StringUtils.nullToEmpty(person.deptName));
        // The tag is set on every bind because a recycled row would otherwise report the person it
        // showed before.
        holder.itemView.setTag(person);
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are dropped.
        if (listener != null) {
            listener.onPersonPicked((PersonModel) v.getTag());
        }
    }

    static class PersonHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView deptView;

        PersonHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(android.R.id.text1);
            deptView = (TextView) view.findViewById(android.R.id.text2);
        }
    }

    public interface OnPersonPickedListener {
        void onPersonPicked(PersonModel person);
    }
}
