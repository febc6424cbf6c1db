package com.pelneto.sample.ui.fresco;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelneto.sample.R;

/**
 * One card of the home pager: icon, title and description; a tap asks the activity to run the
 * card's action, which is the card's position.
 */
public class DemoCardFragment extends Fragment {
    private static final String ARG_POSITION = "position";
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESC = "desc";
    private static final String ARG_DRAWABLE = "drawable";

    public interface OnActionListener {
        void onAction(int action);
    }

    public static Fragment newInstance(int pos, String title, String desc, int drawableId) {
        DemoCardFragment fragment = new DemoCardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, pos);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESC, desc);
        args.putInt(ARG_DRAWABLE, drawableId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demo_card, container, false);
        final Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.txt_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.txt_description)).setText(args.getString(ARG_DESC));
        ((ImageView) view.findViewById(R.id.img_card)).setImageResource(args.getInt(ARG_DRAWABLE));
        view.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnActionListener) {
                    ((OnActionListener) getActivity()).onAction(args.getInt(ARG_POSITION));
                }
            }
        });
        return view;
    }
}
