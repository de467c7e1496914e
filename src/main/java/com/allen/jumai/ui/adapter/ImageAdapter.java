/*
 * Fills one grid cell per hotel with its name and picture, reusing a cell view when the grid hands
 * one back.
 */
package com.allen.jumai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.jumai.R;
import com.allen.jumai.model.usercoursedetail.HotelEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 课程附近酒店的图片网格
 */
public class ImageAdapter extends ArrayListAdapter<HotelEntity> {
    private Context context;

    public ImageAdapter(List<HotelEntity> dataList, Context context) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells keep no holder, so both views are looked up again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_image, null);
        }
        HotelEntity obj = getData(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.itemImageView);
        TextView nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
        nameTextView.setText(obj.getNAME());
        // The hotel icon is set at once, replacing any picture a reused cell still holds, and
        // stays until the loaded image arrives.
        Picasso.with(context).load(obj.getIMAGE_URL()).placeholder(R.drawable.hotel_icon).into(imageView);
        return convertView;
    }
}
