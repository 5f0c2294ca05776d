/*
 * Grid adapter for PdfBean items that inflates each row once and keeps it in holderlist at the
 * index of its position, reusing that row on later requests instead of using convertView. index
 * records the highest position built so far, and setIndex overwrites it. Every getView call, for
 * new and cached rows alike, sets the name, loads the thumbnail through Glide and attaches a
 * listener. That listener passes the position and the row's CheckBox to the OnItemClickClass
 * callback.
 */
package com.syvilio.tabscan.fileselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.syvilio.tabscan.R;
import com.syvilio.tabscan.util.imagechche.PdfCache;

import java.util.ArrayList;
import java.util.List;

public class PdfSelectAdapter extends BaseAdapter {
	Context context;
	List<PdfBean> data;
	OnItemClickClass onItemClickClass;
	private PdfCache manager;

	// 缓存已经生成的 view
	List<View> holderlist;
	// 这个值是记录上一次生成 view的位置 因此应该初始为-1
	private int index = -1;

	public PdfSelectAdapter(Context context, List<PdfBean> data, OnItemClickClass onItemClickClass) {
		super();
		this.context = context;
		this.data = data;
		this.onItemClickClass = onItemClickClass;
		holderlist = new ArrayList<View>();
	}

	/**
	 * Receives the clicked row view, its position and that row's CheckBox, so the caller can
	 * change the selection state shown in the row.
	 */
	public interface OnItemClickClass {
		public void OnItemClick(View v, int Position, CheckBox checkBox);
	}

	@Override
	public int getCount() {
		// data must not be null; its size sets how many cells the grid shows.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change if the list order changes.
		return position;
	}

	/**
	 * 设置或者重置 加载数据参数
	 * 
	 */
	public void setIndex(int index) {
		// 重置 位置
		this.index = index;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Holder holder;
		View view;
		// Views are cached per position in holderlist, so holderlist index equals list position;
		// positions skipped on the way up are built too, so this holds in any request order.
		if (position != index) {
			// A position beyond the last built one inflates a new row and appends it; any skipped
			// positions are built first so later lookups stay aligned.
			if (position > index) {
				// Example: with index 2 and position 5, this loop builds rows 3 and 4 and leaves
				// index at 4; row 5 is built below, so holderlist gains entries at 3, 4 and 5.
				while (index < position - 1) {
					index++;
					View skipped = LayoutInflater.from(context).inflate(R.layout.pdf_select_item, null);
					Holder skippedHolder = new Holder();
					skippedHolder.imageView = ((ImageView) skipped.findViewById(R.id.imageView1));
					skippedHolder.checkBox = ((CheckBox) skipped.findViewById(R.id.checkBox1));
					skippedHolder.pdfnName = ((TextView) skipped.findViewById(R.id.pdf_text_name));
					skipped.setTag(skippedHolder);
					holderlist.add(skipped);
				}
				index = position;
				// 没有,进行缓存再生成,如果已经缓存,直接把 view返回
				view = LayoutInflater.from(context).inflate(R.layout.pdf_select_item, null);
				holder = new Holder();
				holder.imageView = ((ImageView) view.findViewById(R.id.imageView1));
				holder.checkBox = ((CheckBox) view.findViewById(R.id.checkBox1));
				holder.pdfnName = ((TextView) view.findViewById(R.id.pdf_text_name));
				view.setTag(holder);
				holderlist.add(view);
			} else {
				// 有缓存,且view不需要重新生成,直接返回开始已经生成的view
				holder = (Holder) holderlist.get(position).getTag();
				// Reached for positions at or below index, whose row was already built and is
				// returned as it is.
				view = holderlist.get(position);
			}
		} else {
			// 有缓存,且view不需要重新生成,直接返回开始已经生成的view
			holder = (Holder) holderlist.get(position).getTag();
			view = holderlist.get(position);
		}
		// Bound on every call, including cached rows, so edits to data show on the next redraw.
		holder.pdfnName.setText(data.get(position).getName());
		// The placeholder shows until the thumbnail arrives; DiskCacheStrategy.ALL keeps both the
		// source and the transformed image on disk for later loads.
		Glide.with(context).load(data.get(position).getImageUrl()).priority(Priority.HIGH).placeholder(R.drawable.pdf_file_select_default).centerCrop()
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
		// A new listener replaces the previous one on each call, capturing this position and this
		// row's CheckBox.
		view.setOnClickListener(new OnPhotoClick(position, holder.checkBox));
		return view;
	}

	/**
	 * Stored as the row view's tag, so a cached row's children are reached without calling
	 * findViewById again.
	 */
	class Holder {
		CheckBox checkBox;
		ImageView imageView;
		TextView pdfnName;
	}

	class OnPhotoClick implements View.OnClickListener {
		int position;
		CheckBox checkBox;

		public OnPhotoClick(int position, CheckBox checkBox) {
			super();
			this.position = position;
			this.checkBox = checkBox;
		}

		@Override
		public void onClick(View v) {
			// A click is ignored when data or the callback is null.
			if (data != null && onItemClickClass != null) {
				onItemClickClass.OnItemClick(v, position, checkBox);
			}
		}
	}
}
