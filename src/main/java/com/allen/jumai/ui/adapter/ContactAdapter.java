package com.allen.jumai.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.jumai.R;
import com.allen.jumai.model.contact.ContactEntity;
import com.allen.jumai.ui.view.CircleImageView;
import com.allen.jumai.utils.ValueUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class ContactAdapter extends ArrayListAdapter<ContactEntity> {
    private Context context;

    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    public ContactAdapter(Context context, List<ContactEntity> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {

        ContactEntity entity = getData(position);
        return Integer.parseInt(entity.getTYPE());
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == TYPE_1) {
                holder1 = new ViewHolder1();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_title, null);

                holder1.title = (TextView) convertView.findViewById(R.id.titleTextView);

                convertView.setTag(holder1);
            } else {
                holder2 = new ViewHolder2();
                convertView = LayoutInflater.from(context).inflate(R.layout.jumai_adapter_contact, null);

                holder2.imageView = (CircleImageView) convertView.findViewById(R.id.roundImage);
                holder2.name = (TextView) convertView.findViewById(R.id.nameTextView);

                convertView.setTag(holder2);
            }
        } else {
            if (type == TYPE_1) {
                holder1 = (ViewHolder1) convertView.getTag();
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }
        }
        final ContactEntity contact = (ContactEntity) getItem(position);
        if (type == TYPE_1) {
            holder1.title.setText(contact.getNAME());
        } else {
            holder2.name.setText(contact.getNAME());
            // the image view remembers whose photo it now shows; a recycled row drops a late load
            holder2.imageView.setTag(contact.getUSER_IMAGE());
            if (ValueUtil.isStrNotEmpty(contact.getUSER_IMAGE())) {
                // the load finishes later, so keep this row's holder rather than the shared field
                final ViewHolder2 rowHolder = holder2;
                Picasso.with(context).load(contact.getUSER_IMAGE()).fetch(new Target() {

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (contact.getUSER_IMAGE().equals(rowHolder.imageView.getTag())) {
                            rowHolder.imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else {
                holder2.imageView.setImageResource(R.drawable.user_default);
            }

        }
        return convertView;
    }

    public int getPositionForSection(String letter) {
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            ContactEntity entity = dataList.get(i);
            if ("0".equals(entity.getTYPE()) && letter.equals(entity.getNAME())) {
                position = i;
                break;
            }
        }
        return position;
    }

    private ViewHolder1 holder1;

    private static class ViewHolder1 {
        TextView title;
    }

    private ViewHolder2 holder2;

    private static class ViewHolder2 {
        CircleImageView imageView;
        TextView name;
    }

}
