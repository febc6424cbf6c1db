/*
 * Shows downloaded lesson and grammar files as a one-column list and lets the user delete the
 * selected ones or empty both folders. Every reload is requested by constructing a new
 * DataLoadFromExternal with this activity as its listener. The list it hands to result goes to
 * showData, which refills the adapter and resets the buttons. The adapter's delete callback only
 * toggles the delete icon, so files leave the disk only when that icon or the clear-all button is
 * pressed, and each of those actions is followed by a reload.
 */
package com.pelneto.sample.ui.file_download;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.DataLoadFromExternal;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.FileDownload;
import com.pelneto.sample.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDownloadActivity extends BaseActivity implements DataLoadFromExternal.DataLoadFromExternalListener {
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.fab_clear_all)
    FloatingActionButton fabClearAll;

    private FileDownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        setupRecycleView();
        new DataLoadFromExternal(this, this);
    }

    private void setupRecycleView() {
        int numberCol = 1;
        FileDownloadActivity ctx = this;
        // Arguments are context, span count 1, orientation numberCol and no reversal; numberCol is
        // 1, the vertical orientation, so items stack in a single column.
        GridLayoutManager gd = new GridLayoutManager(ctx, 1, numberCol, false);
        rcDetail.setLayoutManager(gd);
        this.adapter = new FileDownloadAdapter(this, getLayoutInflater(), new FileDownloadAdapter.DrawerListener() {
            @Override
            public void onItemClick(FileDownload topic, int pos) {

            }

            @Override
            public void onItemDelete(FileDownload topic, int pos) {

                // After the adapter reports an item through onItemDelete, the delete icon stays
                // visible only while at least one item is selected, and the full refresh redraws
                // the changed row.
                boolean isSelected = isFileDownloadSelected();
                imgDelete.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();

            }
        });


        rcDetail.setAdapter(adapter);
    }

    public void showData(ArrayList<FileDownload> topics) {

        // The clear-all button appears only when at least one file was found; an empty list hides
        // it.
        fabClearAll.setVisibility(topics.size() > 0 ? View.VISIBLE : View.GONE);
        // imgDelete is null only when the view bindings are absent or cleared; then the list is
        // left untouched and an error toast is shown instead.
        if (imgDelete != null) {
            // Each reload hides the delete icon until an item reports a selection again.
            imgDelete.setVisibility(View.GONE);
            adapter.setDataSource(topics);
            adapter.setSizeItem(topics);
        } else {
            Toast.makeText(this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
            Log.e("Suong ", "FileDownloadActivity - showData");
        }

    }

    @OnClick({R.id.img_back, R.id.img_delete, R.id.fab_clear_all})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delete:
                deleteFile();
                break;
            case R.id.fab_clear_all:
                DialogFactory.getInstance().showDialogMessage(FileDownloadActivity.this, true, getString(R.string.str_clean_all), getString(R.string.str_confirm_clean_all), getString(R.string.yes), getString(R.string.str_cancel), new DialogFactory.MessageListener() {
                    @Override
                    public void isOK(boolean isOK) {
                        if (isOK) {

                            // On confirmation both the lesson and the grammar folders under the
                            // external app path are emptied, then a fresh load makes the list
                            // reflect the emptied disk.
                            CommonUtil.deleteAllFileSave(CommonUtil.getExternalAppPath(getBaseContext()) + "/" + MyConstant.FOLDER_LESSON);
                            CommonUtil.deleteAllFileSave(CommonUtil.getExternalAppPath(getBaseContext()) + "/" + MyConstant.FOLDER_GRAMMAR);

                            DataLoadFromExternal dataLoadFromExternal = new DataLoadFromExternal(FileDownloadActivity.this, FileDownloadActivity.this);

                        }
                    }
                }).

                        show();
                break;
        }

    }

    private void deleteFile() {

        // Deletes the file of every selected item; a missing file or a failed delete is skipped
        // without notice, and the reload below rebuilds the list from what remains on disk.
        for (FileDownload fileDownload : adapter.getDataSource()) {
            if (fileDownload.isSelected) {
                if (onDelete(fileDownload.filePath))
                    Log.e("Suong file delete", fileDownload.fileName);
            }
        }

        DataLoadFromExternal dataLoadFromExternal = new DataLoadFromExternal(FileDownloadActivity.this, FileDownloadActivity.this);
    }

    /**
     * Returns on the first selected item; an empty list gives false.
     */
    private boolean isFileDownloadSelected() {
        List<FileDownload> list = adapter.getDataSource();
        for (FileDownload fileDownload : list) {

            if (fileDownload.isSelected) {
                return true;

            }

        }

        return false;
    }

    /**
     * False when the path does not exist or File.delete fails; true only when the file was
     * removed.
     */
    public boolean onDelete(String mPath) {
        File fdelete = new File(mPath);
        if (fdelete.exists()) {

            return fdelete.delete();
        }

        return false;
    }

    /**
     * Listener callback; hands the loaded list straight to showData.
     */
    @Override
    public void result(ArrayList<FileDownload> data) {
        showData(data);
    }
}
