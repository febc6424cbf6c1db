/*
 * Lists page numbers as Integer items and highlights the one equal to the current quote page
 * stored by SharePreUtils. The page is read once in the constructor. bind compares each row's
 * number with it to choose the selected or plain background, and taps report the row's position to
 * the GridClickListener.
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

public class PageAdapter extends BaseAdapter<Integer, BaseHolder> {

	private GridClickListener gridClickListener;
	private Typeface font, fontTab;
	private Context context;
	private String user_id;
	private boolean isMe;
	private HashMap<Integer, String> actions;
	private int page;

	public PageAdapter(Context context, LayoutInflater layoutInflater, GridClickListener gridClickListener) {
		super(layoutInflater);
		this.context = context;
		this.isMe = isMe;
		this.gridClickListener = gridClickListener;

		// Because the page is read only here, a page change stored later shows up only once a new
		// adapter is built.
		page = SharePreUtils.getCurrentPageQuote(context);

	}

	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UserHolder(inflater.inflate(R.layout.item_page, parent, false));
	}

	public class UserHolder extends BaseHolder<Integer> {

		Integer result;
		int pos;
		TextView txtName;
		RelativeLayout layoutItem;

		public UserHolder(View itemView) {
			super(itemView);
			txtName = (TextView) itemView.findViewById(R.id.txt_date);
			layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item_page);
		}

		@Override
		public void bind(Integer data, int pos) {
			super.bind(data, pos);
			this.result = data;
			this.pos = pos;
			if (data == null)
				return;
			// Concatenating with an empty string turns the number into its decimal text, so 7
			// becomes "7".
			txtName.setText(data + "");

			// data is unboxed for this comparison, which the null return above allows for. With
			// page 3, the row for 3 gets the selected background and every other row gets the
			// plain one, which also resets a reused row.
			if(page == data) {  //item view is the current page
				layoutItem.setBackgroundResource(R.drawable.bg_page_item_selected);
			}
			else{
				layoutItem.setBackgroundResource(R.drawable.bg_page_item);
			}

		}

		@Override
		public void event() {
			super.event();
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					gridClickListener.onClick(pos);
				}
			});
		}
	}
}
