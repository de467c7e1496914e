/*
 * A plain holder for one download response: its buffered input stream, file name, content length,
 * response code, header map and the Android Activity in use. Only getFileExt has logic; the other
 * members store and return what they are given.
 */
package com.melvavio.fm.core.process.bean;

import android.app.Activity;

import java.io.BufferedInputStream;
import java.util.List;
import java.util.Map;

public class DownLoadBean {
	private BufferedInputStream in;
	private String fileName;
	private int contentLength;
	private int responseCode;
	private Map<String, List<String>> headerFields;
	private Activity currentActivity;
	private String fileExt;

	public String getFileExt() {
		// Takes the text after the last dot: "report.tar.gz" gives "gz" and "a." gives "". A name
		// starting with its only dot, such as ".cfg" (index 0), or a name with no dot leaves the
		// field unchanged, so an earlier extension or null is returned.
		if (fileName != null && fileName.trim().length() > 0) {
			int kk = fileName.lastIndexOf(".");
			if (kk > 0) {
				fileExt = fileName.substring(kk + 1);
			}
		}
		return fileExt;
	}

	public BufferedInputStream getIn() {
		return in;
	}

	public void setIn(BufferedInputStream in) {
		this.in = in;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getContentLength() {
		return contentLength;
	}

	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public Map<String, List<String>> getHeaderFields() {
		return headerFields;
	}

	public void setHeaderFields(Map<String, List<String>> headerFields) {
		this.headerFields = headerFields;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}

}
