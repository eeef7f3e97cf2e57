/*
 * Adapts a list of ContactModel to swipeable contact rows. Title rows get an initial-letter badge
 * in a random opaque colour. A tap on a row's data area goes through ContactClickHandler to the
 * ContactClickListener. The adapter's own onClick handles the delete button by opening a
 * confirmation dialog, and ContactDeleteConfirmListener reports a confirmed deletion to the
 * ContactDeleteListener by position. Removing the row is left to that listener. setContacts must
 * be called before the RecyclerView asks for its item count.
 */
package com.privalio.android.user.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.privalio.android.R;
import com.privalio.android.business.account.ContactModel;
import com.privalio.android.fragment.MessageDialogFragment;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Activity activity;
    /**
     * Null until setContacts is called; it is held by reference, not copied.
     */
    private ArrayList<ContactModel> contacts;
    ContactClickListener contactClickListener;
    ContactDeleteListener deleteListener;

    public static class ContactViewHolder extends RecyclerView.ViewHolder  {
        TextView nameText;
        TextView phoneText;
        TextView emailText;
        SwipeLayout swipeLayout;
        View deleteButton;
        View dataLayout;
        View tipsView;
        TextView circleText;
        View topView;

        public ContactViewHolder(View view) {
            super(view);
            nameText = (TextView)view.findViewById(R.id.contact_textview);
            phoneText = (TextView)view.findViewById(R.id.contact_telephone);
            emailText = (TextView)view.findViewById(R.id.contact_email);
            swipeLayout = (SwipeLayout)view.findViewById(R.id.swipe);
            deleteButton = view.findViewById(R.id.delete_btn);
            tipsView = view.findViewById(R.id.tips);
            circleText = (TextView) view.findViewById(R.id.circle);
            topView = view.findViewById(R.id.top_view);
            dataLayout = view.findViewById(R.id.data_layout);
        }
    }

    public ContactAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only delete_btn is handled, and its position comes from the tag set in onBindViewHolder.
        switch (v.getId()) {
            case R.id.delete_btn:
                int position = (Integer) v.getTag();
                MessageDialogFragment deleteDialog = new MessageDialogFragment();
                deleteDialog.setMessage(activity.getString(R.string.del_sure));
                deleteDialog.setCallback(new ContactDeleteConfirmListener(this, position));
                deleteDialog.show(activity.getFragmentManager(), "");
                break;
        }
    }

    public ArrayList<ContactModel> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<ContactModel> contacts) {
        this.contacts = contacts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.user_contact_item, parent, false);
        ContactViewHolder holder = new ContactViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder contactViewHolder, final int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) contactViewHolder;
        // Only the first row shows the tips view; the else branch resets recycled holders.
        if (position == 0) {
            viewHolder.tipsView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tipsView.setVisibility(View.GONE);
        }
        //获取当前数据
        ContactModel contact = contacts.get(position);
        if (contact.isTitle) {
            // Uses the same colour range as AddressAdapter: values from -1 to -16777215, so the
            // alpha byte is always 0xFF.
            int color = -(int) (Math.random() * 0xFFFFFF + 1);
            viewHolder.circleText.setText(contact.nameFirstLetter);
            viewHolder.circleText.setVisibility(View.VISIBLE);
            GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.circleText.getBackground();
            gradientDrawable.setColor(color);
            viewHolder.topView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.circleText.setVisibility(View.INVISIBLE);
            // The top view is set to GONE so it takes no space, while the circle is set to
            // INVISIBLE and keeps its width.
            viewHolder.topView.setVisibility(View.GONE);
        }
        // Writes the current position back into the model on every bind.
        contact.index = position;
        //绑定点击事件监听器
        viewHolder.deleteButton.setTag(position);
        viewHolder.deleteButton.setOnClickListener(this);
        viewHolder.swipeLayout.addSwipeListener(new ContactSwipeListener(this));

        //显示联系人的信息
        String userName = contact.userName;
        viewHolder.nameText.setText(userName);
        viewHolder.phoneText.setText(contact.mobilephone);
        viewHolder.emailText.setText(contact.email);
        viewHolder.dataLayout.setOnClickListener(new ContactClickHandler(this, contact));
        // Checks the TextView's text rather than the field, so a null email, which setText shows
        // as empty, is hidden too.
        if (viewHolder.emailText.getText().toString().equals("")){
            viewHolder.emailText.setVisibility(View.GONE);
        } else {
            viewHolder.emailText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Throws if setContacts has not been called yet, because contacts starts as null.
        return contacts.size();
    }

    public void setContactClickListener(ContactClickListener contactClickListener) {
        this.contactClickListener = contactClickListener;
    }

    public void setDeleteListener(ContactDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface ContactClickListener {
        public void onContactClick(ContactModel selectedContact);
    }

    public interface ContactDeleteListener {
        public void onDelete(int position);
    }
}
