/*
 * Holds one station search entry as a persisted object: the name and spell shown on the form, a
 * direction flag and an ordering id. fromOrTo has a setter but no getter, so code that reads the
 * direction has to go through the persisted field rather than an accessor here.
 */
package com.privalio.android.train.model;

import io.realm.aj;

/**
 * A station the user searched from or to, kept in the local store by CityHistoryStore.
 * fromOrTo is 1 for a from station and 0 for a to station; autoId orders the records.
 */
public class TrainCityRecord extends aj {
    private int autoId;
    private String siteName;
    private String siteSpell;
    private int fromOrTo;

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteSpell() {
        return siteSpell;
    }

    public void setSiteSpell(String siteSpell) {
        this.siteSpell = siteSpell;
    }

    public void setFromOrTo(int fromOrTo) {
        this.fromOrTo = fromOrTo;
    }
}
