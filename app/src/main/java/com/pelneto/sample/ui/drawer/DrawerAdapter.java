package com.pelneto.sample.ui.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.ClassUnit;

/**
 * Adapter for the units of a class shown in the drawer; a tap on a row is reported to the listener.
 */
public class DrawerAdapter extends BaseAdapter<ClassUnit, BaseHolder> {
    private DrawerListener drawerListener;

    public DrawerAdapter(Context context, LayoutInflater inflater, DrawerListener drawerListener) {
        super(inflater);
        this.drawerListener = drawerListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnitHolder(inflater.inflate(R.layout.item_drawer, parent, false));
    }

    public class UnitHolder extends BaseHolder<ClassUnit> {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.title_translate)
        TextView txtTitleTranslate;
        ClassUnit unit;
        int pos;

        public UnitHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ClassUnit data, int position) {
            super.bind(data, position);
            unit = data;
            pos = position;
            txtName.setText(data.title);
            txtTitleTranslate.setText(data.titleTranslate);
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawerListener.onItemClick(unit, pos);
                }
            });
        }
    }

    public interface DrawerListener {
        void onItemClick(ClassUnit topic, int pos);
    }
}
