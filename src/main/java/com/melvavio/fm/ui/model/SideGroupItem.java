/*
 * Mutable side menu group holding a name, an icon resource id and its child entries; the icon id
 * stays 0 until set.
 */
package com.melvavio.fm.ui.model;

import java.util.List;

/** A group of the side menu */
public class SideGroupItem {

	private Object groupId;
	private String groupName;
	private int groupIconResId;
	/**
	 * Null until setChildItems; the list given is stored and returned as the same reference, so
	 * later changes to it show in the group.
	 */
	private List<SideChildItem> childItems;

	public Object getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getGroupIconResId() {
		return groupIconResId;
	}

	public void setGroupIconResId(int groupIconResId) {
		this.groupIconResId = groupIconResId;
	}

	public List<SideChildItem> getChildItems() {
		return childItems;
	}

	public void setChildItems(List<SideChildItem> childItems) {
		this.childItems = childItems;
	}
}
