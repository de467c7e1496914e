/*
 * List adapter that mixes section-title rows and contact rows, choosing the row kind from each
 * entry's TYPE string ("0" title, "1" contact). Each kind keeps its own holder in the row's tag
 * for reuse. Avatars load asynchronously with Picasso, and the image view's tag drops results that
 * arrive after the row shows another contact. getPositionForSection finds the title row for a
 * letter so callers can jump to that section.
 */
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

    /**
     * These match the parsed TYPE values; with getViewTypeCount returning 2, only 0 and 1 are
     * valid.
     */
    final int TYPE_TITLE = 0;
    final int TYPE_CONTACT = 1;

    public ContactAdapter(Context context, List<ContactEntity> dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {

        ContactEntity entity = getData(position);
        // parseInt throws on a non-numeric TYPE, and any value outside 0 to 1 breaks the two-type
        // count.
        return Integer.parseInt(entity.getTYPE());
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // The list reuses a view only for the same view type, so the tag cast below matches the
        // row kind.
        if (convertView == null) {
            if (type == TYPE_TITLE) {
                titleHolder = new TitleHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_title, null);

                titleHolder.title = (TextView) convertView.findViewById(R.id.titleTextView);

                convertView.setTag(titleHolder);
            } else {
                contactHolder = new ContactHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.jumai_adapter_contact, null);

                contactHolder.imageView = (CircleImageView) convertView.findViewById(R.id.roundImage);
                contactHolder.name = (TextView) convertView.findViewById(R.id.nameTextView);

                convertView.setTag(contactHolder);
            }
        } else {
            if (type == TYPE_TITLE) {
                titleHolder = (TitleHolder) convertView.getTag();
            } else {
                contactHolder = (ContactHolder) convertView.getTag();
            }
        }
        final ContactEntity contact = (ContactEntity) getItem(position);
        if (type == TYPE_TITLE) {
            titleHolder.title.setText(contact.getNAME());
        } else {
            contactHolder.name.setText(contact.getNAME());
            // the image view remembers whose photo it now shows; a recycled row drops a late load
            contactHolder.imageView.setTag(contact.getUSER_IMAGE());
            if (ValueUtil.isStrNotEmpty(contact.getUSER_IMAGE())) {
                // the load finishes later, so keep this row's holder rather than the shared field
                final ContactHolder rowHolder = contactHolder;
                Picasso.with(context).load(contact.getUSER_IMAGE()).fetch(new Target() {

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // E.g. a row bound to URL X and then reused for URL Y has tag Y, so the
                        // late X bitmap fails this check and is dropped.
                        if (contact.getUSER_IMAGE().equals(rowHolder.imageView.getTag())) {
                            rowHolder.imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else {
                // Resets a reused row to the default picture so it does not keep the previous
                // contact's photo.
                contactHolder.imageView.setImageResource(R.drawable.user_default);
            }

        }
        return convertView;
    }

    /**
     * Linear scan that returns the index of the first title row whose name equals the letter, or
     * -1 when none does; e.g. titles at 0 ("A") and 5 ("B") give 5 for "B".
     */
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

    /**
     * Both holder fields are reassigned on every getView call and only point at the row being
     * bound.
     */
    private TitleHolder titleHolder;

    private static class TitleHolder {
        TextView title;
    }

    private ContactHolder contactHolder;

    private static class ContactHolder {
        CircleImageView imageView;
        TextView name;
    }

}
