/*
 * Success handler for the hotel approval status update. It shows a snackbar chosen by the
 * fragment's rejecting flag, clears the chosen reason and removes the item. That can empty the
 * list and close the fragment.
 */
package com.privalio.android.fragment;

import com.privalio.android.R;
import com.privalio.android.business.hotel.UpdateApprovalStatusResponse;
import com.privalio.android.helper.UiHelper;
import com.privalio.android.user.model.ScheduleItemViewModel;

import rx.functions.Action1;

class UpdateStatusCallback implements Action1 {
    final ScheduleFragment fragment;
    final ScheduleItemViewModel model;

    UpdateStatusCallback(ScheduleFragment scheduleFragment, ScheduleItemViewModel scheduleItemViewModel) {
        this.fragment = scheduleFragment;
        this.model = scheduleItemViewModel;
    }

    @Override
    public void call(Object response) {
        handleResponse((UpdateApprovalStatusResponse) response);
    }

    public void handleResponse(UpdateApprovalStatusResponse response) {
        // The flag is read when the response arrives, so the text follows the fragment's mode at
        // that moment.
        if (fragment.rejecting) {
            UiHelper.showSnackbar(fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content), fragment.getString(R.string.reject_application));
        } else {
            UiHelper.showSnackbar(fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content), fragment.getString(R.string.y_approval));
        }
        // Needed here because the hotel path has no progress dialog, and so no DismissHandler to
        // reset the reason. Without it, the next rejection would reuse this reason.
        fragment.selectedReason = "";

        // Runs after the snackbar, so when this was the last item the snackbar shows as the
        // fragment pops itself.
        fragment.removeItem(model);
    }

}
