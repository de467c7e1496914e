/*
 * Holds two independent strings, BASE_URL and IMAGE_URL, with no logic relating them; each is null
 * until set.
 */
package com.allen.jumai.model.image;

public class ImageEntity {
	private String BASE_URL;
	private String IMAGE_URL;
	public String getBASE_URL() {
		return BASE_URL;
	}
	public void setBASE_URL(String bASE_URL) {
		BASE_URL = bASE_URL;
	}
	public String getIMAGE_URL() {
		return IMAGE_URL;
	}
	public void setIMAGE_URL(String iMAGE_URL) {
		IMAGE_URL = iMAGE_URL;
	}
	
}
