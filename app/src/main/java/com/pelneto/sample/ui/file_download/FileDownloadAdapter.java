package com.pelneto.sample.ui.file_download;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.FileDownload;

import java.util.ArrayList;

/**
 * Downloaded file rows with a tick box; a tick marks the file for deletion and is reported
 * through onItemDelete.
 */
public class FileDownloadAdapter extends BaseAdapter<FileDownload, BaseHolder> {
    private DrawerListener baseEventListener;
    private SparseBooleanArray mSelectedItem = new SparseBooleanArray();

    /**
     * Starts a new, empty tick map for a freshly loaded list.
     */
    void setSizeItem(ArrayList<FileDownload> fileDownloads) {
        mSelectedItem = new SparseBooleanArray(fileDownloads.size());
    }

    FileDownloadAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.baseEventListener = baseEventListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(inflater.inflate(R.layout.item_file_download, parent, false));
    }

    class FileHolder extends BaseHolder<FileDownload> {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        private FileDownload fileDownload;
        private int pos;

        public FileHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(FileDownload data, int position) {
            super.bind(data, position);
            this.fileDownload = data;
            this.pos = position;
            txtName.setText(data.fileName);
            cbSelect.setChecked(mSelectedItem.get(position, false));
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemClick(fileDownload, pos);
                }
            });
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedItem.put(pos, cbSelect.isChecked());
                    fileDownload.isSelected = cbSelect.isChecked();
                    baseEventListener.onItemDelete(fileDownload, pos);
                }
            });
        }
    }

    public interface DrawerListener {
        void onItemClick(FileDownload fileDownload, int pos);

        void onItemDelete(FileDownload fileDownload, int pos);
    }
}
