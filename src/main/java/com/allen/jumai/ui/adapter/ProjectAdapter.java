/*
 * Builds each investment-project row, an image and a title. Both views are cached in a ViewHolder
 * stored as the row's tag, so recycled rows skip findViewById and are only rebound.
 */
package com.allen.jumai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.jumai.R;
import com.allen.jumai.model.project.ProjectEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 投资项目列表：图片、标题
 */
public class ProjectAdapter extends ArrayListAdapter<ProjectEntity> {
    private Context context;

    public ProjectAdapter(Context context, List<ProjectEntity> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row's root layout params are dropped and the
            // list applies its own.
            convertView = LayoutInflater.from(context).inflate(R.layout.jumai_adapter_project, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.title = (TextView) convertView.findViewById(R.id.titleTextView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebinding every call is what keeps a recycled row from showing the title of the project
        // it held before.
        ProjectEntity obj = getData(position);
        holder.title.setText(obj.getTITLE());
        // Picasso cancels an earlier load still pending on this reused ImageView, so the picture
        // matches the current position.
        Picasso.with(context).load(obj.getIMAGE_URL()).into(holder.imageView);
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter or its context.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView title;
    }
}
