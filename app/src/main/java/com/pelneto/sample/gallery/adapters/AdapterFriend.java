/*
 * Shows a grid of Lesson images, loading each from a file on external storage when the adapter was
 * built with typeData MyConstant.SAVE and from the MyConstant.LINK_VIEW address otherwise. Each
 * row holder records its item and position in bind, and a tap on the row passes that position to
 * the GridClickListener given to the constructor.
 */
package com.pelneto.sample.gallery.adapters;

import android.content.Context;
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
import com.pelneto.sample.gallery.adapters.listeners.GridClickListener;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.utils.CommonUtil;

import java.io.File;
import java.util.HashMap;

public class AdapterFriend extends BaseAdapter<Lesson, BaseHolder> {

	private GridClickListener gridClickListener;
	private Typeface font, fontTab;
	private Context context;
	private String user_id;
	private boolean isMe;
	private HashMap<Integer, String> actions;
	private int typeData;

	/**
	 * typeData is fixed here for the adapter's lifetime, so every row of one adapter uses the same
	 * image source.
	 */
	public AdapterFriend(Context context, LayoutInflater layoutInflater, int typeData, GridClickListener gridClickListener) {
		super(layoutInflater);
		this.context = context;
		this.isMe = isMe;
		this.gridClickListener = gridClickListener;
		this.typeData = typeData;

	}

	@Override
	public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UserHolder(inflater.inflate(R.layout.item_gird_layout, parent, false));
	}

	public class UserHolder extends BaseHolder<Lesson> {

		Lesson result;
		int pos;
		ImageView imvBigAvatar;

		public UserHolder(View itemView) {
			super(itemView);
			imvBigAvatar = (ImageView) itemView.findViewById(R.id.imageView);
		}

		@Override
		public void bind(Lesson data, int pos) {
			super.bind(data, pos);
			this.result = data;
			this.pos = pos;
			// A null item still records its position for clicks, but no image load is started for
			// it.
			if (data == null)
				return;
			
			if (typeData == MyConstant.SAVE) {
				// For a name such as a.jpg, the path is the external path, then FOLDER_NAME, then
				// FOLDER_IMAGE, then a.jpg, joined by slashes.
				String link = CommonUtil.getExternalPath(context) + "/" + MyConstant.FOLDER_NAME
						+ "/" + MyConstant.FOLDER_IMAGE + "/" + data.name;
				Glide.with(context).load(new File(link)).into(imvBigAvatar);
			} else {
				Glide.with(context).load(MyConstant.LINK_VIEW + data.name).crossFade().into(imvBigAvatar);
			}

		}

		@Override
		public void event() {
			super.event();
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// pos is read when the tap happens, so the reported position is the one from
					// this holder's most recent bind.
					gridClickListener.onClick(pos);
				}
			});

		}
	}


}
