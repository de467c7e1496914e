/*
 * An ExpandableListView that builds its own adapter over a list of groups, each with an icon, a
 * name and child items. Callers add groups with createItems, then call notifyDataSetChanged, which
 * attaches the adapter on the first call and refreshes it afterwards. The adapter reads the view's
 * groupItems and expandedStates lists, which createItems keeps index-aligned, and uses
 * expandedStates to decide whether a redrawn group's arrow animates. Child clicks reach an
 * OnMItemClickedListener with the group position and child id.
 */
package com.melvavio.fm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavio.flowMobile.R;
import com.melvavio.fm.ui.model.SideChildItem;
import com.melvavio.fm.ui.model.SideGroupItem;

import java.util.ArrayList;
import java.util.List;

public class FmExpandableListView extends ExpandableListView {

	private List<SideGroupItem> groupItems = new ArrayList<SideGroupItem>();
	/**
	 * One flag per group at the same index as groupItems, added as false by createItems;
	 * getGroupView reads and writes it by group position, so both lists must grow together.
	 */
	private List<Boolean> expandedStates = new ArrayList<Boolean>();
	private SideListAdapter adapter;
	private Context context;

	public FmExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	public FmExpandableListView(Context context) {
		super(context);

		this.context = context;
	}

	/**
	 * The adapter keeps a reference to this same groupItems list, so groups added later by
	 * createItems show up once this is called again.
	 */
	public void notifyDataSetChanged() {
		if (adapter == null) {
			adapter = new SideListAdapter(groupItems);
			setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	

	public interface OnMItemClickedListener {
		void onMItemClicked(AdapterView<?> parent, View view, int groupId,
				long childId);
	}

	// A child click reaches the listener with its group position and child id.
	public void setOnMItemClickedListener(final OnMItemClickedListener l) {
		// This replaces any child click listener set earlier, and returning true marks the click
		// as handled.
		setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The id comes from getChildId, which is the child position, so the third child of
				// the second group arrives as (1, 2L).
				l.onMItemClicked(parent, v, groupPosition, id);
				return true;
			}
		});
	}

	/**
	 * Appends one group that starts collapsed; the adapter only sees it after
	 * notifyDataSetChanged.
	 */
	public void createItems(int groupIconResId, String groupName,
			List<SideChildItem> childItems) {

		SideGroupItem item = new SideGroupItem();
		item.setGroupName(groupName);
		item.setGroupIconResId(groupIconResId);
		item.setChildItems(childItems);
		groupItems.add(item);
		expandedStates.add(false);
	}

	final class SideListAdapter extends BaseExpandableListAdapter {

		private List<SideGroupItem> groupItems;
		private GroupHolder groupHolder;
		private ChildHolder childHolder;

		public SideListAdapter(List<SideGroupItem> groupItems) {
			this.groupItems = groupItems;
		}

		@Override
		public final Object getGroup(int groupPosition) {
			return groupItems.get(groupPosition);
		}

		@Override
		public final int getGroupCount() {
			return groupItems.size();
		}

		@Override
		public final long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public final View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Each call inflates a new row and ignores convertView, so every group row starts with
			// an unrotated arrow; that is why an already-expanded group needs setRotation below.
			groupHolder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ht_expandable_sides_group_list_item, null);
			// The tag is the group item's own id, not its position.
			convertView.setTag(groupItems.get(groupPosition).getGroupId());
			groupHolder.title = (TextView) convertView.findViewById(R.id.text);
			groupHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			groupHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			groupHolder.title.setText(groupItems.get(groupPosition)
					.getGroupName());
			groupHolder.icon.setImageResource(groupItems.get(groupPosition)
					.getGroupIconResId());

			// Groups without children hide the arrow, since they have nothing to expand.
			if (getChildrenCount(groupPosition) == 0) {
				groupHolder.arrow.setVisibility(View.GONE);
			}

			if (isExpanded) {
				convertView.setBackgroundResource(R.color.white);
				// expandedStates holds the state last drawn for each group, so the arrow rotates
				// only when the state changes; the fresh arrow of a redrawn expanded group is
				// turned at once.
				if (!expandedStates.get(groupPosition)) {
				    // Turns 0 to 180 degrees around the arrow's centre (0.5 of its own width and
				    // height) in 100 ms; setFillAfter keeps the final angle once the animation
				    // ends.
				    RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		            rotate.setDuration(100);
		            rotate.setFillAfter(true);
		            groupHolder.arrow.startAnimation(rotate);
				} else {
					groupHolder.arrow.setRotation(180);
				}
				expandedStates.set(groupPosition, true);
			} else {
				convertView.setBackgroundResource(R.color.sides_menu_bg_gray);

				if (expandedStates.get(groupPosition)) {
				    // The reverse turn runs only if the group was last drawn expanded, so a group
				    // that stays collapsed keeps the arrow at its layout orientation.
				    RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		            rotate.setDuration(100);
		            rotate.setFillAfter(true);
		            groupHolder.arrow.startAnimation(rotate);
				}
				
				expandedStates.set(groupPosition, false);
			}

			return convertView;
		}

		@Override
		public final boolean hasStableIds() {
			return true;
		}

		@Override
		public final Object getChild(int groupPosition, int childPosition) {
			return groupItems.get(groupPosition).getChildItems();
		}

		@Override
		public final long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public final int getChildrenCount(int groupPosition) {
			return groupItems.get(groupPosition).getChildItems().size();
		}

		@Override
		public final View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			childHolder = new ChildHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.ht_expandable_sides_child_list_item, null);
			// The child row's tag is the child item's own id, while getChildId reports the
			// position.
			convertView.setTag(groupItems.get(groupPosition)
					.getChildItems().get(childPosition).getChildId());
			childHolder.title = (TextView) convertView.findViewById(R.id.text);
			childHolder.title.setText(groupItems.get(groupPosition)
					.getChildItems().get(childPosition).getChildName());
			return convertView;
		}

		@Override
		public final boolean isChildSelectable(int groupPosition,
				int childPosition) {
			// 要使子项可选这里必须为true
			return true;
		}

		/**
		 * The holders only group the views found in the current call; they are not stored in the
		 * row's tag.
		 */
		private final class GroupHolder {
			ImageView arrow;
			ImageView icon;
			TextView title;
		}
		
		private final class ChildHolder{
			TextView title;
		}

	}
}
