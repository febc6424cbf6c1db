/*
 * Lists String items, writing each into the txt_date text view of an item_animation row, and
 * forwards taps to a GridClickListener as the row's position. The constructor also reads the
 * current lesson page from SharePreUtils into page.
 */
package com.pelneto.sample.gallery.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.gallery.adapters.listeners.GridClickListener;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.HashMap;

public class AnimationAdapter extends BaseAdapter<String, BaseHolder> {

	private GridClickListener gridClickListener;
	private Typeface font, fontTab;
	private Context context;
	private String user_id;
	private boolean isMe;
	private HashMap<Integer, String> actions;
	private int page;

	public AnimationAdapter(Context context, LayoutInflater layoutInflater, GridClickListener gridClickListener) {
		super(layoutInflater);
		this.context = context;
		this.isMe = isMe;
		this.gridClickListener = gridClickListener;

		// The value is taken at construction, so a page stored later is not seen by this adapter.
		page = SharePreUtils.getCurrentLessonPage(context);

	}

	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UserHolder(inflater.inflate(R.layout.item_animation, parent, false));
	}

	public class UserHolder extends BaseHolder<String> {

		String result;
		int pos;
		TextView txtName;
		RelativeLayout layoutItem;

		public UserHolder(View itemView) {
			super(itemView);
			txtName = (TextView) itemView.findViewById(R.id.txt_date);
			layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item_page);
		}

		@Override
		public void bind(String data, int pos) {
			super.bind(data, pos);
			this.result = data;
			this.pos = pos;
			// A null item keeps its position for clicks but leaves the row's text unchanged.
			if (data == null)
				return;
			txtName.setText(data + "");
		}

		@Override
		public void event() {
			super.event();
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position comes from the holder's last bind and is read when the tap
					// happens, not when the listener was set.
					gridClickListener.onClick(pos);
				}
			});
		}
	}
}
