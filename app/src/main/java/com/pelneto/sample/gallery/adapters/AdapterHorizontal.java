/*
 * Shows a horizontal strip of Lesson images, taking each from external storage or from
 * MyConstant.LINK_VIEW by the same typeData rule as the grid adapter, and marks one selected
 * position. setSelectedItem stores the position and calls notifyDataSetChanged, which rebinds
 * every row. bind then draws the selected row in full colour and every other row greyed and half
 * transparent. Taps report the row's last bound position to the OnImgClick passed in.
 */
package com.pelneto.sample.gallery.adapters;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.gallery.OnImgClick;
import com.pelneto.sample.gallery.adapters.listeners.GridClickListener;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.utils.CommonUtil;

import java.io.File;
import java.util.HashMap;

public class AdapterHorizontal extends BaseAdapter<Lesson, BaseHolder> {

	private GridClickListener gridClickListener;
	private Typeface font, fontTab;
	private Context context;
	private String user_id;
	private boolean isMe;
	private HashMap<Integer, String> actions;
	private int typeData;
	/**
	 * -1 matches no position, so until setSelectedItem is called every row is drawn greyed.
	 */
	int selectedItem = -1;

	public AdapterHorizontal(Context context, LayoutInflater layoutInflater, int typeData, OnImgClick imgClick
			) {
		super(layoutInflater);
		this.context = context;
		this.isMe = isMe;
		this.imgClick = imgClick;
		this.typeData = typeData;
	}

	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UserHolder(inflater.inflate(R.layout.item_image_horizontal, parent, false));
	}

	public void setSelectedItem(int position){
		this.selectedItem = position;
		// All rows are rebound so the highlight moves: the old selected row must be greyed again
		// as well as the new one coloured.
		notifyDataSetChanged();
	}

	public class UserHolder extends BaseHolder<Lesson> {

		Lesson result;
		int pos;
		ImageView imvBigAvatar;

		public UserHolder(View itemView) {
			super(itemView);
			imvBigAvatar = (ImageView) itemView.findViewById(R.id.iv);
		}

		@Override
		public void bind(Lesson data, int pos) {
			super.bind(data, pos);
			this.result = data;
			this.pos = pos;
			if (data == null)
				return;
			if (typeData == MyConstant.SAVE) {
				// local file
				String link = CommonUtil.getExternalPath(context) + "/" + MyConstant.FOLDER_NAME
						+ "/" + MyConstant.FOLDER_IMAGE + "/" + data.name;
				Glide.with(context).load(new File(link)).into(imvBigAvatar);


			} else {
				Glide.with(context).load(MyConstant.LINK_VIEW + data.name).into(imvBigAvatar);
			}

			// Both branches set the filter and the alpha because a reused view keeps whatever the
			// previous bind gave it. For example, with selectedItem 2, row 2 gets saturation 1 and
			// alpha 1.0, while row 0 gets saturation 0 and alpha 0.5.
			ColorMatrix matrix = new ColorMatrix();
			if(selectedItem != pos){ // checks if the item is selected and makes
				//it greyscale if it's not selected, normal if it is selected
				matrix.setSaturation(0);
				ColorMatrixColorFilter filter =
						new ColorMatrixColorFilter(matrix);
				imvBigAvatar.setColorFilter(filter);
				imvBigAvatar.setAlpha(0.5f);
			}
			else{
				matrix.setSaturation(1);
				ColorMatrixColorFilter filter =
						new ColorMatrixColorFilter(matrix);
				imvBigAvatar.setColorFilter(filter);
				imvBigAvatar.setAlpha(1.0f);
			}

		}

		@Override
		public void event() {
			super.event();
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					imgClick.onClick(pos);
				}
			});


		}
	}
	/**
	 * Set by the constructor and read by each holder's click listener when a row is tapped.
	 */
	OnImgClick imgClick;
}
