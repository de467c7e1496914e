/*
 * Builds each row of the people list, recycling views through a ViewHolder in the view's tag and
 * rebinding every field on each call. The right-hand icon depends on the signed-in user held by
 * MainApplication, not on the row, so at any moment all rows show the same icon. One listener
 * serves every row and reads the icon's Integer tag to find the entity tapped.
 */
package com.allen.jumai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.jumai.R;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.model.renmai.RenmaiEntity;
import com.allen.jumai.ui.view.CircleImageView;
import com.allen.jumai.utils.ValueUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 人脉列表的行：头像、姓名、职位、班级、公司；右侧电话或消息图标的 tag 是行号，点按交给 listener
 */
public class RenmaiAdapter extends ArrayListAdapter<RenmaiEntity> {
	private Context context;
	private View.OnClickListener listener;

	public RenmaiAdapter(Context context, List<RenmaiEntity> dataList, View.OnClickListener listener) {
		super(dataList);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.jumai_adapter_renmai, null);
			holder.imageView = (CircleImageView) convertView.findViewById(R.id.stuImageView);
			holder.name = (TextView) convertView.findViewById(R.id.nameTextView);
			holder.position = (TextView) convertView.findViewById(R.id.positionTextView);
			holder.cls = (TextView) convertView.findViewById(R.id.clsTextView);
			holder.content = (TextView) convertView.findViewById(R.id.contentTextView);
			holder.msgImageView = (ImageView) convertView.findViewById(R.id.messageImageView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RenmaiEntity obj = getData(position);
		holder.name.setText(obj.getNAME());
		holder.position.setText(obj.getPOSITION());
		holder.cls.setText(obj.getCLASS());
		holder.content.setText(obj.getCONTENT());
		// Reset on each bind; otherwise a recycled view would carry the position of the row it
		// last showed, and the listener would act on the wrong entity.
		holder.msgImageView.setTag(position);
		holder.msgImageView.setOnClickListener(listener);
		// 学员（STATE 为 "1"）可直接打电话，其他人发消息
		if (MainApplication.getInstance().isLogin && "1".equals(MainApplication.getInstance().userEntity.getSTATE())) {
			holder.msgImageView.setImageResource(R.drawable.call_icon);
		} else {
			holder.msgImageView.setImageResource(R.drawable.message_icon);
		}
		// With no image URL the default avatar is set directly, which also clears a picture left
		// on a recycled row.
		if (ValueUtil.isStrNotEmpty(obj.getIMAGE_URL())) {
			Picasso.with(context).load(obj.getIMAGE_URL()).placeholder(R.drawable.user_default).into(holder.imageView);
		} else {
			holder.imageView.setImageResource(R.drawable.user_default);
		}
		return convertView;
	}

	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	static class ViewHolder {
		CircleImageView imageView;
		TextView name;
		TextView position;
		TextView cls;
		TextView content;
		ImageView msgImageView;
	}
}
