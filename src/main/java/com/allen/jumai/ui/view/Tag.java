/*
 * Holds a tag's id and display text, and only the text has a getter.
 */
package com.allen.jumai.ui.view;

/**
 * 标签云中的一个标签
 */
public class Tag {
	private int id;
	private String text;

	public Tag(int id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
