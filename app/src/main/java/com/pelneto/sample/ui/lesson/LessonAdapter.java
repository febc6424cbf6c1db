package com.pelneto.sample.ui.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Lesson;

import java.util.ArrayList;
import java.util.List;

/**
 * Lesson rows; a tap is reported to the listener. The filter keeps the rows of the full list
 * (set by setDataOrigin) whose name contains the typed text.
 */
public class LessonAdapter extends BaseAdapter<Lesson, BaseHolder> implements Filterable {
    public NativeAd nativeAd;
    private DrawerListener baseEventListener;
    private List<Lesson> dataOrigin = new ArrayList<>();

    public LessonAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.baseEventListener = baseEventListener;
    }

    public void setDataOrigin(List<Lesson> dataOrigin) {
        this.dataOrigin = dataOrigin;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LessonHolder(inflater.inflate(R.layout.item_lesson, parent, false));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String key = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<Lesson> list = new ArrayList<>();
                for (Lesson lesson : dataOrigin) {
                    if (key.isEmpty() || (lesson.name != null && lesson.name.toLowerCase().contains(key))) {
                        list.add(lesson);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                setDataSource((List<Lesson>) results.values);
            }
        };
    }

    class LessonHolder extends BaseHolder<Lesson> {
        @BindView(R.id.txt_name)
        TextView txtName;
        private Lesson lesson;

        public LessonHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Lesson data, int position) {
            super.bind(data, position);
            this.lesson = data;
            txtName.setText(data.name);
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemClick(lesson, getAdapterPosition());
                }
            });
        }
    }

    public interface DrawerListener {
        void onItemClick(Lesson lesson, int pos);

        void onUpdateFavourite(Lesson lesson, int pos);
    }
}
