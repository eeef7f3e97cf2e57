/*
 * Shows saved passengers in a RecyclerView with swipe-to-delete rows, plus an optional loading row
 * stored in the list as a PersonModel whose isLoading is 1. Tapping the delete button opens a
 * confirm dialog whose PassengerDeleteListener calls deletePassenger; that method shows a progress
 * dialog and subscribes success and error handlers to the delete request. The helper listener
 * classes read the passengers list, activity and selectListener directly, and
 * DeleteDismissListener removes the deleted entry and calls refreshPassengerList. Tapping a row's
 * content passes its model to the PassengerSelectListener.
 */
package com.privalio.android.user.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.privalio.android.R;
import com.privalio.android.business.account.DeleteMemberPassengerRequest;
import com.privalio.android.business.account.PersonModel;
import com.privalio.android.fragment.MessageDialogFragment;
import com.privalio.android.fragment.ProgressDialogFragment;
import com.privalio.android.helper.AirlineHelper;
import com.privalio.android.user.activity.UserPassengerActivity;
import com.privalio.android.user.api.UserApi;
import com.privalio.android.util.StringUtils;

import java.util.ArrayList;

public class PassengerAdapter extends RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder> implements View.OnClickListener {

    /**
     * Package-visible so the listener classes can read and remove entries.
     */
    ArrayList<PersonModel> passengers = new ArrayList<>();
    boolean showLoadingFooter = false;
    UserPassengerActivity activity;

    PassengerSelectListener selectListener;

    public PassengerAdapter(UserPassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position stored during binding, unboxed here. Deletion acts on
        // whatever entry is at that index when the user confirms.
        final int position = (int) v.getTag();
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setMessage(activity.getString(R.string.del_sure));
        dialog.setCallback(new PassengerDeleteListener(this, position));
        dialog.show(activity.getFragmentManager(), "");
    }

    // Create new views (invoked by the layout manager)
    @Override
    public PassengerViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
        // create a new view
        PassengerViewHolder viewHolder;
        // Passenger rows inflate with the application context and the loading row with the
        // activity. Only the loading view gets the holder as its tag.
        if (viewType != 1) {
            View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.user_passenger_item, parent, false);
            viewHolder = new PassengerViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.loading_footer_view, parent, false);
            viewHolder = new PassengerViewHolder(view, viewType);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static class PassengerViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView typeText;
        TextView numberText;
        SwipeLayout swipeLayout;
        View deleteButton;
        View itemContent;
        View tipsView;
        TextView circleText;
        View topView;

        public PassengerViewHolder(final View view, int viewType) {
            super(view);
            // Loading rows leave every field null.
            if (viewType != 1) {
                nameText = view.findViewById(R.id.passenger_name);
                typeText = view.findViewById(R.id.passenger_type);
                numberText = view.findViewById(R.id.passenger_number);
                swipeLayout = view.findViewById(R.id.swipe);
                deleteButton = view.findViewById(R.id.delete_btn);
                itemContent = view.findViewById(R.id.item_content);
                tipsView = view.findViewById(R.id.tips);
                circleText = view.findViewById(R.id.circle);
                topView=view.findViewById(R.id.top_view);
            }
        }
    }

    @Override
    public void onBindViewHolder(PassengerViewHolder viewHolder, int position) {
        bindPassengerViewHolder(viewHolder, position);
    }

    public void bindPassengerViewHolder(PassengerViewHolder viewHolder, final int position) {
        // The tips view shows only above the first row.
        if (getItemViewType(position) != 1) {

            if (position == 0) {
                viewHolder.tipsView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tipsView.setVisibility(View.GONE);
            }
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            PersonModel model = passengers.get(position);

            // Math.random() * 16777215 + 1 lies in [1, 16777216). Negated and truncated, it gives
            // -1 to -16777215, that is 0xFFFFFFFF to 0xFF000001: fully opaque, any colour but pure
            // black. A draw of 0 gives -1, which is white. A new colour is picked on every bind.
            int randomColor = (int) -(Math.random() * 16777215 + 1);
            // The cast needs the circle's background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.circleText.getBackground();
            gradientDrawable.setColor(randomColor);

            // Title entries already carry their letter. Other entries take the upper-cased first
            // character of the pinyin of userName.
            if (model.isTitle) {
                viewHolder.circleText.setText(model.nameFirstLetter);
            } else {
                // Shows no letter if the sort name is null or blank, because substring(0, 1) needs
                // at least one character.
                String sortName = (model.userName == null || model.userName.trim().isEmpty()) ? "" : StringUtils.toPinyin(model.userName);
                String nameFirstLetter = (sortName == null || sortName.isEmpty()) ? "" : sortName.substring(0, 1).toUpperCase();
                viewHolder.circleText.setText(nameFirstLetter);
            }
            viewHolder.circleText.setVisibility(View.VISIBLE);
            viewHolder.topView.setVisibility(View.VISIBLE);


            // A null or blank userName falls back to last, first and, if present, middle name
            // joined by spaces. "A", "B", "C" gives "A B C", and a null middleName gives "A B".
            if (model.userName != null) {
                if (model.userName.trim().equals("")) {
                    viewHolder.nameText.setText(model.lastName + ' ' + model.firstName + (model.middleName == null ? "" : (' ' + model.middleName)));
                } else {
                    viewHolder.nameText.setText(model.userName);
                }
            } else {
                viewHolder.nameText.setText(model.lastName + ' ' + model.firstName + (model.middleName == null ? "" : (' ' + model.middleName)));
            }

            // Card type and number come from mSelectedCard after this call. Without a card both
            // fields are blanked, so a recycled row shows no earlier values.
            AirlineHelper.selectDefaultCard(model);
            if (model.mSelectedCard != null) {
                viewHolder.typeText.setText(StringUtils.getCardTypeName(activity.getApplicationContext(), model.mSelectedCard.cardType));

                viewHolder.numberText.setText(model.mSelectedCard.cardNumber);
            } else {
                viewHolder.typeText.setText("");
                viewHolder.numberText.setText("");
            }

            // onClick reads this position tag, while the content listener captures the model
            // itself.
            viewHolder.deleteButton.setTag(position);
            viewHolder.deleteButton.setOnClickListener(this);
            viewHolder.swipeLayout.addSwipeListener(new PassengerSwipeListener(PassengerAdapter.this));
            viewHolder.itemContent.setOnClickListener(new PassengerCardClickListener(this, model));
        }
    }


    public void removePassenger(int position) {
        passengers.remove(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for passengers and 1 for the loading sentinel; the index must be in range.
        return passengers.get(position).isLoading;
    }

    // Return the size of your passengers (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Includes the sentinel.
        return passengers.size();
    }

    public ArrayList<PersonModel> getPassengers() {
        return passengers;
    }

    /**
     * Appends a sentinel after the new models on each call while showLoadingFooter is true.
     */
    public void addPassengers(ArrayList<PersonModel> models) {
        passengers.addAll(models);
        if (showLoadingFooter) {
            PersonModel model = new PersonModel();
            model.isLoading = 1;
            passengers.add(model);
        }
    }

    /**
     * The progress dialog and position are handed to the handlers. The success handler's position
     * is the one DeleteDismissListener later removes.
     */
    void deletePassenger(int passengerID, final int position) {
        final ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setMessage(activity.getString(R.string.send_delete));
        dialog.show(activity.getFragmentManager(), "");
        DeleteMemberPassengerRequest request = new DeleteMemberPassengerRequest();
        request.passengerID = passengerID;
        UserApi.deleteMemberPassenger(request).subscribe(new PassengerDeleteSuccessHandler(this, dialog, position), new PassengerDeleteErrorHandler(this, dialog));

    }

    public void setSelectListener(PassengerSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface PassengerSelectListener {
        void onSelect(PersonModel model);
    }

    /**
     * Affects only later addPassengers calls.
     */
    public void setShowLoadingFooter(boolean showLoadingFooter) {
        this.showLoadingFooter = showLoadingFooter;
    }
}
