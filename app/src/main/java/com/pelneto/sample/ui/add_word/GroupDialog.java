/*
 * Shows a grid of word categories read from the database and lets the user pick one or add a new
 * one. Choosing a grid item reports the category and its position to the DialogMessageListener
 * given at construction, then dismisses the dialog. The floating add button opens an input dialog
 * prefilled from the clipboard. A non-null value goes through a DownloadImage task, whose
 * onPostExecute runs on the main thread, inserts the category unless the name already exists, and
 * refreshes the grid a second later.
 */
package com.pelneto.sample.ui.add_word;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import org.apmem.tools.layouts.FlowLayout;

public class GroupDialog extends Dialog {
    private TextView tvCancel;
    private TextView tvPositive;
    private TextView tvTitle;
    private TextView tvSpell;
    private BottomDialog bottomDialog = null;
    private Activity mActivity;
    private FlowLayout predicateLayout;
    private FloatingActionButton btnAdd;
    private DialogMessageListener dialogMessageListener;
    private RecyclerView rcDetail;
    private GroupAdapter adapter;
    private View customAddGroupView;

    public GroupDialog(Activity activity, DialogMessageListener dialogMessageListener) {
        super(activity, R.style.CustomDialog);
        mActivity = activity;
        this.dialogMessageListener = dialogMessageListener;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // setCanceledOnTouchOutside(true) turns cancelable back on, so Back (and a touch outside,
        // where the window leaves room) closes the dialog without a choice.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        View dialogView = inflater.inflate(R.layout.dialog_group, null);
        tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvPositive = dialogView.findViewById(R.id.tv_positive);
        tvTitle = dialogView.findViewById(R.id.tv_title);
        tvSpell = dialogView.findViewById(R.id.tv_spell);
        this.predicateLayout = dialogView.findViewById(R.id.flow_word);
        this.rcDetail = dialogView.findViewById(R.id.rcDetail);
        btnAdd = dialogView.findViewById(R.id.fab_add_new);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupAddGroupDialog();
            }
        });

        // This must come before addContentView below, since the window rejects feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        addContentView(dialogView, new WindowManager.LayoutParams(1024, 1024));
        // The grid is filled only after rcDetail has been found in the inflated view, so this call
        // must stay after the lookups above.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Three columns, scrolling vertically, with items in normal order.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mActivity, 3, RecyclerView.VERTICAL, false);

        rcDetail.setLayoutManager(gridLayoutManager);

        adapter = new GroupAdapter(mActivity, mActivity.getLayoutInflater(), new GroupAdapter.DrawerListener() {
            @Override
            public void categorySelected(CategoryVocabulary category, int position) {
                // The listener is called before dismiss(), so it receives the choice while the
                // dialog is still showing.
                dialogMessageListener.returnCategory(category, position);
                dismiss();
            }
        });
        rcDetail.setAdapter(adapter);
        // The grid is filled synchronously from DatabaseHelper's current categories each time
        // onCreate runs.
        this.adapter.setDataSource(DatabaseHelper.getInstance().getCategories());
    }

    private void setupAddGroupDialog() {
        DialogFactory.getInstance().showInputDialog(
                this.mActivity,
                this.mActivity.getString(R.string.add_word),
                this.mActivity.getString(R.string.add_word_description),
                this.mActivity.getString(R.string.str_no),
                CommonUtil.getClipboard(this.mActivity),
                new DialogFactory.InputListener() {
                    @Override
                    public void onValue(String value) {
                        // A null value from the input dialog inserts nothing.
                        if (value != null) {
                            insertCategory(value);
                        }
                    }
                }
        ).show();
    }


    private void insertCategory(String value) {
        new DownloadImage(value).execute();
    }

    /**
     * This AsyncTask does its real work in onPostExecute on the main thread, using the name
     * captured at construction; the background result becomes the category's image.
     */
    class DownloadImage extends AsyncTask<String, String, String> {
        String name;

        DownloadImage(String name) {
            this.name = name;
        }

        @Override
        protected String doInBackground(String... params) {
            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }


        @Override
        protected void onPostExecute(String image) {
            super.onPostExecute(image);
            final CategoryVocabulary categoryVocabulary = new CategoryVocabulary();
            categoryVocabulary.name = name;
            categoryVocabulary.image = image;

            // Duplicates are checked by name before inserting; an existing name only shows a
            // toast.
            if (!DatabaseHelper.getInstance().checkCategoryExist(categoryVocabulary.name)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", categoryVocabulary.name);
                contentValues.put("image", categoryVocabulary.image);
                // Rows go straight into the catelog table through the shared Application.database,
                // with learn set to 1.
                contentValues.put("learn", 1);
                long id = Application.database.insert("catelog", null, contentValues);
                // insert returns -1 on failure, in which case the grid is left unchanged and no
                // message is shown.
                if (id != -1) {
                    // The Handler is created inside onPostExecute and so posts to the main
                    // thread's looper; one second later it appends the item, replaces the whole
                    // data source with a fresh read, and scrolls back to the top.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.appendItem(categoryVocabulary);
                            adapter.setDataSource(DatabaseHelper.getInstance().getCategories());
                            rcDetail.scrollToPosition(0);
                        }
                    }, 1000);
                }
            } else {
                Toast.makeText(mActivity, R.string.str_group_exist, Toast.LENGTH_LONG).show();
            }
        }
    }

    public interface DialogMessageListener {
        void returnCategory(CategoryVocabulary category, int position);
    }
}
