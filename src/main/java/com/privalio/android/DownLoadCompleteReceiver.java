/*
 * Listens for the download manager's completion broadcast for the one download id given through
 * setDownloadId. When that download finished successfully, it opens the local file with an install
 * intent for an Android package; broadcasts for other ids are ignored.
 */
package com.privalio.android;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.privalio.android.util.Logger;

import java.io.File;

public class DownLoadCompleteReceiver extends BroadcastReceiver {
    /**
     * Starts at 0, while a broadcast without the id extra reads -1, so such a broadcast only
     * matches if -1 was set here.
     */
    public long downloadId;

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) && id == downloadId) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = downloadManager.query(query);
            // moveToFirst is false when the query returns no row for this id.
            if (!c.moveToFirst()) { // the download was removed: nothing to install
                c.close();
                return;
            }
            // STATUS holds one of the DownloadManager.STATUS_* values; any value other than
            // successful only closes the cursor.
            int stateCode = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            Logger.log("--stateCode--", "" + stateCode);
            if (DownloadManager.STATUS_SUCCESSFUL == stateCode) {
                try {
                    String columnString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    Logger.log("--filename--", columnString);
                    Intent intentInstall = new Intent(Intent.ACTION_VIEW, Uri.parse(columnString));
                    // setDataAndType replaces the Uri given to the constructor with a file Uri
                    // built from the local path and sets the package MIME type.
                    intentInstall.setDataAndType(Uri.fromFile(new File(columnString)), "application/vnd.android.package-archive");
                    // NEW_TASK is needed because the receiver's context is not an activity.
                    intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentInstall);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An exception from the install attempt is caught above, so the cursor is still closed
            // here.
            c.close();
        }
    }
}
