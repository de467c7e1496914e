/*
 * Immutable side menu entry: an id of any type and a display name, both fixed at construction.
 */
package com.melvavio.fm.ui.model;

/** An entry of a side menu group */
public class SideChildItem {

	private final Object childId;
	private final String childName;

	public SideChildItem(Object childId, String childName) {
		this.childId = childId;
		this.childName = childName;
	}

	public Object getChildId() {
		return childId;
	}

	public String getChildName() {
		return childName;
	}
}
