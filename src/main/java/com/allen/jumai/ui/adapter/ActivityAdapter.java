/*
 * Builds each activity-list row from a recycled or newly inflated view, caching its five views in
 * a ViewHolder stored as the view's tag. Every call rebinds the text and image from the entity at
 * that position, so a recycled row shows its new entity.
 */
package com.allen.jumai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.jumai.R;
import com.allen.jumai.model.activity.ActivityEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 活动列表：图片、标题、时间、地点、状态
 */
public class ActivityAdapter extends ArrayListAdapter<ActivityEntity> {
    private Context context;

    public ActivityAdapter(Context context, List<ActivityEntity> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row pays for inflation and findViewById; a recycled one reuses the holder
        // kept in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the root layout params from the XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.jumai_adapter_activity, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.title = (TextView) convertView.findViewById(R.id.titleTextView);
            holder.date = (TextView) convertView.findViewById(R.id.dateText);
            holder.address = (TextView) convertView.findViewById(R.id.addressText);
            holder.type = (TextView) convertView.findViewById(R.id.typeText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivityEntity obj = getData(position);
        holder.title.setText(obj.getTITLE());
        holder.date.setText("时间：" + obj.getDATE());
        holder.address.setText("地点：" + obj.getADDRESS());
        // STATE 1 近期活动，2 往期活动
        holder.type.setText("1".equals(obj.getSTATE()) ? "报名中" : "已结束");
        // Picasso replaces any pending load on this recycled ImageView, so a fast scroll does not
        // leave an older picture in place.
        Picasso.with(context).load(obj.getIMAGE_URL()).into(holder.imageView);
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView title;
        TextView date;
        TextView address;
        TextView type;
    }
}
