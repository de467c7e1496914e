/*
 * Binds course rows: title, price, a struck-through original price, a banner image loaded with
 * Picasso, and an apply button carrying the course id. One click listener from the caller serves
 * every apply button. The banner height is fixed at inflation from the screen width, keeping a
 * 750:423 aspect ratio. Rows are reused through a holder stored in the view's tag.
 */
package com.allen.jumai.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.jumai.R;
import com.allen.jumai.model.course.CourseEntity;
import com.allen.jumai.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CourseAdapter extends ArrayListAdapter<CourseEntity> {
    private Context context;
    private View.OnClickListener listener;
    private int screenWidth;

    public CourseAdapter(Context context, List<CourseEntity> dataList, View.OnClickListener listener) {
        super(dataList);
        this.context = context;
        this.listener = listener;
        // Read once at construction, so later screen-size changes do not affect rows.
        screenWidth = CommonUtils.getScreenWidth(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.jumai_adapter_course, null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.title = (TextView) convertView.findViewById(R.id.titleTextView);
            holder.price = (TextView) convertView.findViewById(R.id.priceTextView);
            holder.oldPrice = (TextView) convertView.findViewById(R.id.oldPriceTextView);
            holder.applyButton = (Button) convertView.findViewById(R.id.applyButton);

            // Multiplies before dividing to keep integer precision: a 1080 px screen gives 1060 *
            // 423 / 750 = 597 px.
            holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenWidth - 20) * 423 / 750));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseEntity obj = (CourseEntity) getItem(position);
        holder.title.setText(obj.getCOURSE_TITLE());
        holder.price.setText(obj.getCOURSE_PRICE());
        holder.oldPrice.setText("原价：" + obj.getOLD_PRICE());
        // Picasso cancels an earlier request into the same reused view, so a stale banner does not
        // overwrite this one.
        Picasso.with(context).load(obj.getIMAGE_URL()).into(holder.imageView);
        // The shared listener tells courses apart by this tag, so it must be set on every bind.
        holder.applyButton.setTag(obj.getCOURSE_ID());
        holder.applyButton.setOnClickListener(listener);
        // setFlags replaces all paint flags, which is why anti-aliasing is switched back on right
        // after.
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPrice.getPaint().setAntiAlias(true);
        return convertView;
    }

    private ViewHolder holder;

    private static class ViewHolder {

        ImageView imageView;
        TextView title;
        TextView price;
        TextView oldPrice;
        Button applyButton;
    }

}
