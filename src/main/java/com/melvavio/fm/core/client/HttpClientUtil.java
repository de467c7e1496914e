/*
 * Builds the parts of a multipart/form-data body and works out the body's byte length in advance.
 * The path-based getContentLength turns paths into Files and hands off to the File overload. That
 * overload adds up each file part, an optional text field and the closing boundary, and takes file
 * sizes from getFileLength. The count only matches the body if the same header strings and CRLF
 * length are used when writing it.
 */
package com.melvavio.fm.core.client;

import com.melvavio.fm.core.util.FmConstances;
import com.melvavio.fm.core.util.FmUtil;

import java.io.File;
import java.io.FileInputStream;
import java.nio.channels.FileChannel;
import java.util.UUID;

public class HttpClientUtil {
	private static String dash = "-";
	private static int crlfLength = FmConstances.CRLF.length;
	
	/**
	 * A UUID string has 36 characters with four dashes, so stripping the dashes leaves a
	 * 32-character hex token.
	 */
	public static String getBondaryRandom() {
		return UUID.randomUUID().toString().replace("-", "").toLowerCase();
	}
	
	/**
	 * For token "ab" this gives 29 dashes then "ab"; a closing boundary adds "--" after the token.
	 */
	public static String getBoundary(boolean isEnd, String _bonda) {
		StringBuffer ret = new StringBuffer();
		for (int i = 1; i <= 29; i++) {
			ret.append(dash);
		}
		ret.append(_bonda);
		if (isEnd) {
			for (int i = 1; i <= 2; i++) {
				ret.append(dash);
			}
		}
		return ret.toString();
	}
	
	public static String getContentDisposition(String name, String fileName, String boundary) {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("Content-Disposition:");
        sbuf.append("form-data; ").append("name=\"" + name + "\"");
        // The filename attribute is added only for a non-blank name, so text fields get just the
        // name attribute.
        if (fileName != null && fileName.trim().length() > 0) {
        	sbuf.append("; filename=\"" + fileName + "\"");
        }
        return sbuf.toString();
    }
	
	public static String getFromContentType(String value) {
		return "Content-Type:"+value;
	}
	
	public static int getContentLength(String data) {
		// Counts bytes in the platform default charset; null counts as 0.
		return data == null ? 0 : data.getBytes().length;
	}
	
	public static int getContentLength(String fieldName, String fieldValue, String bonda, String[] filePaths) {
		File[] files = null;
		if (filePaths != null && filePaths.length > 0) {
			files = new File[filePaths.length];
			for (int i = 0; i < filePaths.length; i++) {
				files[i] = new File(filePaths[i]);
			}
		}
		return getContentLength(fieldName, fieldValue, bonda, files);
	}
	
	public static int getContentLength(String fieldName, String fieldValue, String bonda, File[] files) {
		int ret = 0;
		String bondary = getBoundary(false, bonda); // 29 dashes followed by the boundary token
		if (files != null && files.length > 0) {
			for (int a = 0; a < files.length; a++) {
				File f = files[a];
				// Each file part is a boundary line, a disposition line named file0, file1 and so
				// on, a content-type line, a blank line, then the file bytes and a CRLF.
				ret += bondary.getBytes().length + crlfLength;
				ret += getContentDisposition("file"+a, f.getName(), bondary).getBytes().length + crlfLength;
				ret += getFromContentType("application/octet-stream").getBytes().length + crlfLength;
				ret += crlfLength;
				
				ret += getFileLength(f) + crlfLength;
			}
		}
		// form-data text params
		if (FmUtil.isNotBlank(fieldName) == true) {
			ret += bondary.getBytes().length + crlfLength;
			ret += getContentDisposition(fieldName, null, bondary).getBytes().length + crlfLength;
			ret += getFromContentType("application/plain").getBytes().length + crlfLength;
			ret += crlfLength;
			// A null or empty value is counted as one CRLF instead of content, and another CRLF
			// then ends the part.
			if (fieldValue != null && fieldValue.length() > 0)
				ret += fieldValue.getBytes().length;
			else ret += crlfLength;
			ret += crlfLength;
		}
		
		ret += getBoundary(true, bonda).getBytes().length + crlfLength;
		return ret;
	}
	
	public static long getFileLength(File f) {
		long ret = 0;
		FileInputStream fis = null;
		FileChannel fc = null;
		try {
			fis = new FileInputStream(f);
			fc = fis.getChannel();
			ret = fc.size();
		} catch (Exception e) {
			// If the stream cannot be opened, File.length() is used instead.
			ret = f.length();
		} finally {
			try {
				if (fis != null) fis.close();
				if (fc != null) fc.close();
			} catch (Exception e) {}
		}
		return ret;
	}
	
	
}
