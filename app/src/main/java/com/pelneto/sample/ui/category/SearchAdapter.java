package com.pelneto.sample.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Vocabulary;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for the word search box. Filtering refills the list that was handed in, so that
 * list always holds the suggestions in the order shown and a picked position indexes it.
 */
public class SearchAdapter extends ArrayAdapter<Vocabulary> {
    private int resource;
    private List<Vocabulary> allItems;

    public SearchAdapter(Context context, int resource, ArrayList<Vocabulary> items) {
        super(context, resource, items);
        this.resource = resource;
        this.allItems = new ArrayList<>(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        Vocabulary vocabulary = getItem(position);
        ((TextView) view.findViewById(R.id.txt_name)).setText(vocabulary.name);
        ((TextView) view.findViewById(R.id.txt_spell)).setText(vocabulary.spell);
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((Vocabulary) resultValue).name;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<Vocabulary> suggestions = new ArrayList<>();
            if (constraint != null) {
                String key = constraint.toString().trim().toLowerCase();
                for (Vocabulary vocabulary : allItems) {
                    if (vocabulary.name != null && vocabulary.name.toLowerCase().contains(key)) {
                        suggestions.add(vocabulary);
                    }
                }
            }
            results.values = suggestions;
            results.count = suggestions.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setNotifyOnChange(false);
            clear();
            addAll((List<Vocabulary>) results.values);
            notifyDataSetChanged();
        }
    };
}
