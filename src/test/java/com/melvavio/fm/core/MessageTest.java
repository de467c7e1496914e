/*
 * Checks that HttpClientUtil's multipart Content-Length equals the byte count of a body built here
 * from the same helper strings, and that the JSON packet classes carry an entity both ways. body()
 * writes every line through line(), and the length test compares its byte count with
 * getContentLength for two files, file paths, an empty body and an empty text field. The packet
 * test serialises a User, parses it back, then feeds broken JSON.
 */
package com.melvavio.fm.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvavio.fm.core.client.HttpClientUtil;
import com.melvavio.fm.func.message.CommonInPacket;
import com.melvavio.fm.func.message.CommonOutPacket;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Multipart sizes and the JSON packets (plain JVM). */
public class MessageTest {

	/**
	 * Each line costs its UTF-8 byte length plus 2 for CRLF, so multi-byte names and values count
	 * by bytes, not by characters.
	 */
	private static void line(ByteArrayOutputStream out, String s) throws Exception {
		out.write(s.getBytes("UTF-8"));
		out.write("\r\n".getBytes());
	}

	/** a multipart body laid out as the helpers describe it: each file, then the text field, then the end */
	private static byte[] body(String token, String field, String value, File[] files) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The false form separates parts. The true form at the end closes the body, and both come
		// from the same token that getContentLength receives.
		String b = HttpClientUtil.getBoundary(false, token);
		// With null files the loop is skipped, leaving only the text part and the closing
		// boundary.
		for (int i = 0; files != null && i < files.length; i++) {
			line(out, b);
			line(out, HttpClientUtil.getContentDisposition("file" + i, files[i].getName(), b));
			line(out, HttpClientUtil.getFromContentType("application/octet-stream"));
			line(out, "");
			out.write(Files.readAllBytes(files[i].toPath()));
			line(out, "");
		}
		// When field is given, value must be non-null because its length is read.
		if (field != null) {
			line(out, b);
			line(out, HttpClientUtil.getContentDisposition(field, null, b));
			line(out, HttpClientUtil.getFromContentType("application/plain"));
			line(out, "");
			// An empty value ends the part with two CRLFs, this extra line plus the one written
			// below.
			if (value.length() == 0) {
				line(out, ""); // an empty value goes as a blank line
			}
			line(out, value);
		}
		line(out, HttpClientUtil.getBoundary(true, token));
		return out.toByteArray();
	}

	@Test
	public void multipartLengthMatchesTheBodyItDescribes() throws Exception {
		File a = File.createTempFile("photo", ".jpg");
		// 1500 zero bytes of content.
		Files.write(a.toPath(), new byte[1500]);
		// The CJK name makes the disposition line multi-byte. nanoTime keeps the name distinct
		// between runs in the shared temp directory.
		File b = new File(a.getParentFile(), "图片" + System.nanoTime() + ".png");
		// Four CJK characters take 3 UTF-8 bytes each, giving 12 bytes of content.
		Files.write(b.toPath(), "十个字节".getBytes("UTF-8"));
		File[] files = { a, b };
		String token = HttpClientUtil.getBondaryRandom();
		String text = "{\"用户\":\"张三\"}";
		int len = body(token, "envelop", text, files).length;
		assertEquals(len, HttpClientUtil.getContentLength("envelop", text, token, files));
		// The String[] path overload must agree with the File[] one.
		assertEquals(len, HttpClientUtil.getContentLength("envelop", text, token, new String[] { a.getPath(), b.getPath() }));
		// The cast picks the File[] overload, which a bare null could not select.
		assertEquals(body(token, null, null, null).length, HttpClientUtil.getContentLength(null, null, token, (File[]) null));
		assertEquals(body(token, "envelop", "", null).length, HttpClientUtil.getContentLength("envelop", "", token, (File[]) null));
	}

	public static class User {
		String name;
		int age;
		List<String> tags;
	}

	@Test
	public void jsonPacketsCarryEntitiesBothWays() {
		User u = new User();
		u.name = "张三";
		u.age = 30;
		u.tags = Arrays.asList("a", "b");
		String json = new CommonOutPacket<User>(u).buildOutPacketDataFromEntity();
		assertTrue(json, json.contains("\"name\":\"张三\""));
		CommonInPacket<User> in = new CommonInPacket<User>(json);
		User back = (User) in.parseData(User.class);
		assertTrue(in.isRetunrSuccess());
		assertEquals("张三", back.name);
		assertEquals(30, back.age);
		assertEquals(u.tags, back.tags);
		// Truncated JSON whose age is not a number: parseData must return null and clear the
		// success flag.
		CommonInPacket<User> bad = new CommonInPacket<User>("{\"age\":\"x\"");
		assertNull(bad.parseData(User.class));
		assertFalse(bad.isRetunrSuccess());
	}
}
