/*
 * Fills one cell of the home keyword strip with the keyword's picture and text, reusing cells the
 * view hands back.
 */
package com.allen.jumai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.jumai.R;
import com.allen.jumai.model.keywordmodel.KeywordEntity;
import com.allen.jumai.utils.ValueUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页关键字条的一项：关键字图片和文字
 */
public class KeywordAdapter extends ArrayListAdapter<KeywordEntity> {
	private Context context;

	public KeywordAdapter(List<KeywordEntity> dataList, Context context) {
		super(dataList);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching, so the layout's own size params take
			// effect.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_keyword_image, parent, false);
		}
		KeywordEntity entity = getData(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.itemImageView);
		// A picture is requested only when ValueUtil reports the URL non-empty.
		if (ValueUtil.isStrNotEmpty(entity.getIMAGE())) {
			Picasso.with(context).load(entity.getIMAGE()).into(imageView);
		}
		((TextView) convertView.findViewById(R.id.titleTextView)).setText(entity.getKEYWORD());
		return convertView;
	}
}
