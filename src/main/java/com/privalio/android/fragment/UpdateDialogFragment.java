/*
 * Builds the new-version dialog. The text given to setTitle is rendered as HTML, with
 * ListTagHandler turning ul and ol lists into indented lines. The result goes into a custom
 * TextView with update and cancel buttons, which UpdateDialogButtonCallback handles. The callback
 * field is read by that button handler when update is pressed.
 */
package com.privalio.android.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.privalio.android.MiutripApplication;
import com.privalio.android.R;

import org.xml.sax.XMLReader;

public class UpdateDialogFragment extends DialogFragment {

    public static final String TAG = "UpdateDialogFragment";
    UpdateDialogCallback callback;
    String title;
    String content;
    String updateUrl;

    public UpdateDialogFragment() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUpdateUrl(String url) {
        this.updateUrl = url;
    }

    public void setCallback(UpdateDialogCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The TextView is built with the application context; padding comes from the default
        // margin, doubled on the sides.
        TextView contentView = new TextView(getActivity().getApplicationContext());
        int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.default_margin);
        contentView.setPadding(padding * 2, padding, padding * 2, padding);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 15sp, drawn in opaque grey.
        contentView.setTextSize(2, 15.0F);
        contentView.setTextColor(0xff666666);
        // No image getter is given; tags that fromHtml does not handle itself, such as ul, ol and
        // li, go to ListTagHandler.
        contentView.setText(Html.fromHtml(title, null, new ListTagHandler()));

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.new_version_title);
        builder.positiveText(R.string.update);
        builder.negativeText(R.string.cancel);
        builder.negativeColorRes(R.color.blue);
        builder.positiveColorRes(R.color.blue);
        // true wraps the custom view in a scroll view, so long text can scroll.
        builder.customView(contentView, true);
        builder.callback(new UpdateDialogButtonCallback(this));
        return builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiutripApplication.getRefWatcher(getActivity()).watch(this);
    }

    public interface UpdateDialogCallback {
        void onUpdate();
    }

    /**
     * Receives each tag twice, once opening and once closing, and ignores the opening flag,
     * relying on the hasMoreItems toggle instead. A new instance is made for each dialog build,
     * but itemIndex is never reset, so numbering runs on across every ol list in the same text.
     */
    public class ListTagHandler implements Html.TagHandler {
        // List tags like <ul> and <ol>
        String listTag = null;
        // li start position
        int itemIndex = 1;
        // toggled on each li tag so only one of its start and end is handled
        boolean hasMoreItems = true;

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // ul and ol set listTag on both their opening and closing tags, so the most recent
            // list tag decides how the following li items look.
            if (tag.equals("ul")) {
                listTag = "ul";
            } else if (tag.equals("ol")) {
                listTag = "ol";
            }
            if (tag.equals("li")) {
                if (listTag.equals("ul")) {
                    // Example for ol with two items: the first li opening appends a newline, a tab
                    // and "1. ", its closing flips the flag back, and the next opening appends "2.
                    // ".
                    if (hasMoreItems) {
                        output.append("\n\t");
                        hasMoreItems = false;
                    } else {
                        hasMoreItems = true;
                    }
                } else {
                    if (hasMoreItems) {
                        output.append("\n\t").append(itemIndex + "").append(". ");
                        hasMoreItems = false;
                        itemIndex++;
                    } else {
                        hasMoreItems = true;
                    }
                }
            }
        }
    }
}
