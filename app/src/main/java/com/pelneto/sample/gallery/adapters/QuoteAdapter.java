/*
 * Shows Quote items as rows with text, date, author and a copy button. The holder's view fields
 * are filled through QuoteAdapter$QuoteHolder_ViewBinding. bind writes the quote into them and
 * keeps the item and position, and event wires a row tap to DrawerListener.onItemClick and the
 * copy button to the clipboard.
 */
package com.pelneto.sample.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.utils.CommonUtil;

public class QuoteAdapter extends BaseAdapter<Quote, BaseHolder> {

	private Context context;
	private DrawerListener baseEventListener;

	/**
	 * Callbacks from a row to its host; within this adapter, only onItemClick is invoked.
	 */
	public static interface DrawerListener {
		public void onUpdateFavourite(Quote quote, int pos);

		public void onItemClick(Quote item, int pos);

		public void onShare(Quote item);
	}

	public QuoteAdapter(Context context, LayoutInflater layoutInflater, DrawerListener onDrawerListener) {
		super(layoutInflater);
		this.context = context;
		this.baseEventListener = onDrawerListener;
	}

	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new QuoteHolder(inflater.inflate(R.layout.item_detail_layout_with_image_favourite, parent, false));
	}


	class QuoteHolder extends BaseHolder<Quote> {
		private Quote mQuote;
		private int pos;

		@BindView(R.id.txt_quote)
        TextView txtQuote;
		@BindView(R.id.txt_date)
        TextView txtDate;
		@BindView(R.id.txt_author)
        TextView txtAuthor;
		@BindView(R.id.img_copy)
        ImageView imgCopy;

		public QuoteHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bind(Quote data, int position) {
			super.bind(data, position);
			txtQuote.setText(data.text);
			txtAuthor.setText(data.author);
			txtDate.setText(data.date);
			// The author line is hidden when the author is null or empty, so rows without an
			// author take no space for it.
			txtAuthor.setVisibility(data.author != null && !data.author.equals("") ? View.VISIBLE : View.GONE);
			this.mQuote = data;
			pos = position;
		}

		@Override
		public void event() {
			super.event();
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					baseEventListener.onItemClick(mQuote,pos);
				}
			});

			imgCopy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The copied text is read back from the text views, so for the quote "Be kind"
					// by "Anon" the clipboard receives "Be kind - Anon".
					CommonUtil.copyClipBoard(context,context.getString(R.string.str_copy),txtQuote.getText().toString() + " - " + txtAuthor.getText().toString());
				}
			});
		}
	}
}
