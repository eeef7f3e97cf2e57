/*
 * Applies the language picked from a selection dialog. Index 0 maps to the system default, 1 to
 * "zh" and 2 to "en", and the label shows the matching localized name.
 */
package com.privalio.android.user.activity;

import com.privalio.android.R;
import com.privalio.android.helper.UiHelper;

class LanguageSelectedCallback implements UiHelper.ItemSelectCallback {
    /**
     * Hold a reference to outer class
     */
    final UserSettingsActivity activity;

    LanguageSelectedCallback(UserSettingsActivity a) {
        activity = a;
    }

    @Override
    public void onItemSelected(int i, String s) {
        if (i == 0) {
            activity.switchLanguage("default");
            activity.currentLanguage = activity.getString(R.string.system_language);
        }
        if (i == 1) {
            activity.switchLanguage("zh");
            activity.currentLanguage = activity.getString(R.string.cn);
        }
        if (i == 2) {
            activity.switchLanguage("en");
            activity.currentLanguage = activity.getString(R.string.en);
        }
        // Any other index switches nothing but still rewrites the label with the current language.
        activity.mTvCurrentLanguage.setText(activity.currentLanguage);
    }
}
