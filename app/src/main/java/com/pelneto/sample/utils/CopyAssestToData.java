/*
 * Installs the bundled database file book.db from the app's assets into the app's databases folder
 * when it is missing. The constructor runs the check and copy at once on the calling thread. The
 * onProcessCopy task runs the same check in the background behind a progress dialog. The copy
 * streams the asset in 1 KB chunks and removes a partially written file if writing fails.
 */
package com.pelneto.sample.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyAssestToData {

    Context activity;
    private ProgressDialog dialog;
    /**
     * Used both as the asset name and the file name on disk, so changing it renames both.
     */
    public static String DATABASE_NAME = "book.db";
    private static final String DB_PATH_SUFFIX = "/databases/";

    public CopyAssestToData(Context activity) {
        this.activity = activity;
        processCopy();
    }

    public void processCopy() {

        // Only the existence of the file is checked, so an existing file is never replaced,
        // whatever its contents.
        boolean dbExist = activity.getDatabasePath(DATABASE_NAME).exists();
        if (!dbExist) {
            CopyDataBaseFromAsset();
        }
    }


    private String getDatabasePath() {
        return activity.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public void CopyDataBaseFromAsset() {
        InputStream myInput = null;
        OutputStream myOutput = null;
        String outFileName = getDatabasePath();
        try {
            myInput = activity.getAssets().open(DATABASE_NAME);
            File f = new File(activity.getApplicationInfo().dataDir
                    + DB_PATH_SUFFIX);
            // mkdir creates only the last folder, so dataDir itself must already exist.
            if (!f.exists())
                f.mkdir();
            myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // A zero or negative read ends the loop; a failure mid-copy is logged and the partial
            // file is removed.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            // Nulling the stream after a successful close stops the catch block from deleting a
            // complete file and the finally block from closing it again.
            myOutput = null;
            myInput.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (myOutput != null) {
                closeQuietly(myOutput);
                // Only runs when the failure happened while the output was still open. A failure
                // before the output was opened leaves no file to delete.
                new File(outFileName).delete();
            }
        } finally {
            closeQuietly(myInput);
            closeQuietly(myOutput);
        }
    }

    class onProcessCopy extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute and onPostExecute run on the main thread, so the dialog is shown and
            // cancelled there while the copy runs in doInBackground. The dialog field belongs to
            // the outer instance.
            dialog = new ProgressDialog(activity);
            dialog.setMessage("Preparing database, please wating...");
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            processCopy();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.cancel();
        }
    }

}
