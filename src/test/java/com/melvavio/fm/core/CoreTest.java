/*
 * Exercises the core library inside Robolectric's application: settings loading, the FmCoreProcess
 * request pipeline, the crash handler, file download, preferences and the reflection helpers. The
 * pipeline tests use connect to plug in an in-memory Server as the transport and JsonFormat as the
 * message format. Server parses the JSON envelope the process sends and recovers the algorithm and
 * hex key, decrypting them first when a salt encryptor is set. It then decrypts the message and
 * answers with an encrypted echo, recording each stage in fields the assertions read. withAsset
 * builds a context whose assets come from a temporary zip, so property files are tested without
 * packaging them.
 */
package com.melvavio.fm.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Process;

import com.google.gson.Gson;
import com.melvavio.fm.core.app.FmActivityManager;
import com.melvavio.fm.core.encrypt.AESEncrypt;
import com.melvavio.fm.core.encrypt.EncryptUtil;
import com.melvavio.fm.core.encrypt.EncryptUtil.EncryptType;
import com.melvavio.fm.core.exception.FmException;
import com.melvavio.fm.core.exception.FmUncaughtExceptionHandler;
import com.melvavio.fm.core.iface.ICommunication;
import com.melvavio.fm.core.iface.IDownLoadFileProc;
import com.melvavio.fm.core.iface.IEncrypt;
import com.melvavio.fm.core.iface.IMsgProcess;
import com.melvavio.fm.core.iface.IUploadFileProc;
import com.melvavio.fm.core.iface.abst.AbsCoreProcess;
import com.melvavio.fm.core.iface.abst.AbsDownLoadFileProc;
import com.melvavio.fm.core.process.FmCoreProcess;
import com.melvavio.fm.core.process.bean.DownLoadBean;
import com.melvavio.fm.core.process.bean.DownLoadRetBean;
import com.melvavio.fm.core.process.bean.FormBean;
import com.melvavio.fm.core.util.CoreUtil;
import com.melvavio.fm.core.util.FmUtil;
import com.melvavio.fm.core.util.PropertiesUtil;
import com.melvavio.fm.core.util.ReflectUtil;
import com.melvavio.fm.core.util.file.FmPreferenceManager;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Start-up, settings, the core request pipeline, the crash handler, downloads, preferences, reflection. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	/**
	 * Shared by JsonFormat and Server, so the envelope and the reply are written and read the same
	 * way.
	 */
	private static final Gson gson = new Gson();

	/** The caller's message format: JSON through Gson (the library ships none). */
	static class JsonFormat implements IMsgProcess {
		public String msgFormat(Object obj) {
			return gson.toJson(obj);
		}

		/**
		 * Returns a one-element list, the shape the process hands back to callers, who read the
		 * result with get(0).
		 */
		public <T> List<T> msgUnFormat(String msg, Class<T> clazz) {
			// text is taken as it is
			return Collections.singletonList(clazz == String.class ? clazz.cast(msg) : gson.fromJson(msg, clazz));
		}

		public String getMsgType() {
			return "json";
		}
	}

	/** The caller's transport, here a server in memory that reads the wire form and echoes the message encrypted back. */
	static class Server implements ICommunication {
		/**
		 * Set by connect to the same encryptor the process uses for the salt, so answer can undo
		 * it on the algorithm name and key.
		 */
		IEncrypt saltEncrypt;
		/**
		 * When set, answer returns it unchanged, which lets a test feed malformed replies to the
		 * process.
		 */
		String rawReply;
		/**
		 * Captured by answer and the submit methods: the raw envelope, the decoded algorithm name,
		 * the hex key, the decrypted message, the form key and the first attachment's text.
		 */
		String wire, alg, salt, plain, key, fileText;
		File[] files;
		String[] paths;
		/**
		 * Lets a test wait for a file submit that may run off the test thread, as the crash report
		 * does.
		 */
		final CountDownLatch submitted = new CountDownLatch(1);
		Activity activity;

		String answer(String msg) {
			wire = msg;
			if (rawReply != null) {
				return rawReply;
			}
			try {
				// The envelope is read as a raw map of strings with the keys encrypt, salt and
				// message.
				Map<String, String> m = gson.fromJson(msg, Map.class);
				alg = m.get("encrypt");
				salt = m.get("salt");
				if (saltEncrypt != null) {
					alg = saltEncrypt.decrypt(alg);
					salt = saltEncrypt.decrypt(salt);
				}
				// The algorithm name must match an EncryptType constant; valueOf throws otherwise,
				// and the catch below rethrows it.
				IEncrypt e = EncryptUtil.getEncrypt(EncryptType.valueOf(alg));
				// The salt is the per-call key in hex, so its length is twice the key length, as
				// the pipeline test checks.
				byte[] k = Hex.decode(salt);
				plain = e.decrypt(m.get("message"), k);
				Map<String, String> r = new HashMap<String, String>();
				// The reply is {"echo": plain} encrypted with the same algorithm and key, so the
				// process must decrypt it with the key it chose for this call.
				r.put("message", e.encrypt(gson.toJson(Collections.singletonMap("echo", plain)), k));
				return gson.toJson(r);
			} catch (Exception e) {
				// answer declares no checked exceptions, so any parse or cipher failure is
				// rethrown unchecked.
				throw new RuntimeException(e);
			}
		}

		public void init() {
		}

		public String submitProcess(String msgKey, String msg, File[] attachments, IUploadFileProc p, Map<String, String> h) {
			key = msgKey;
			files = attachments;
			try {
				// Reads the first attachment as UTF-8 so the crash test can check the log's
				// content; an empty array would throw here.
				fileText = new String(Files.readAllBytes(attachments[0].toPath()), "UTF-8");
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			String r = answer(msg);
			// Counted down only after the reply is built, so the waiting test sees every field
			// set.
			submitted.countDown();
			return r;
		}

		public String submitProcess(String msgKey, String msg, String[] attachments, IUploadFileProc p, Map<String, String> h) {
			key = msgKey;
			paths = attachments;
			return answer(msg);
		}

		public String submitProcess(String msg, Map<String, String> h) {
			return answer(msg);
		}

		public String submitProcess(File[] attachments, IUploadFileProc p, Map<String, String> h) {
			files = attachments;
			// Upload overloads skip answer and reply with the attachment count in clear JSON; Gson
			// reads that number back as a Double such as 1.0.
			return "{\"count\":" + attachments.length + "}";
		}

		public String submitProcess(String[] attachments, IUploadFileProc p, Map<String, String> h) {
			paths = attachments;
			return "{\"count\":" + attachments.length + "}";
		}

		public DownLoadRetBean downLoadFile(String msg, IDownLoadFileProc p, Map<String, String> h) {
			answer(msg);
			// Returns the decrypted request as the result message, so the test can see what the
			// process sent.
			return new DownLoadRetBean(true, plain);
		}

		public Map<String, String> getServerInfoMap() {
			return null;
		}

		public void setCurrentActivity(Activity a) {
			activity = a;
		}

		public Activity getCurrentActivity() {
			return activity;
		}
	}

	/**
	 * Wires a new Server into the process with JSON formatting and the given salt encryptor; null
	 * leaves the algorithm and key in clear. Each call replaces the previous transport.
	 */
	private static Server connect(AbsCoreProcess p, IEncrypt saltEncrypt) {
		Server s = new Server();
		s.saltEncrypt = saltEncrypt;
		p.setClientCommunication(s);
		p.setMsgProcess(new JsonFormat());
		p.setSaltEncrypt(saltEncrypt);
		return s;
	}

	/** a context whose assets hold one file with the given text */
	private static Context withAsset(String name, String text) throws Exception {
		// The file goes under assets/ in a zip, the layout AssetManager reads from an added asset
		// path.
		File zip = File.createTempFile("assets", ".zip");
		ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip));
		z.putNextEntry(new ZipEntry("assets/" + name));
		// Everything written here is ASCII text (keys, hex cipher text), so this charset writes it
		// byte for byte.
		z.write(text.getBytes("ISO-8859-1"));
		z.close();
		// The manager is built and filled through reflection because addAssetPath is not public
		// API.
		final AssetManager am = AssetManager.class.newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(am, zip.getPath());
		// Only getAssets is overridden; every other call falls through to the test application.
		return new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return am;
			}
		};
	}

	@Test
	public void appStartKeepsTheAppAndLoadsThePlainSettings() {
		Application app = RuntimeEnvironment.getApplication();
		// The application Robolectric starts is the one the library keeps as its instance and its
		// app context.
		assertSame(app, FmApplication.getInstance());
		assertSame(app, CoreUtil.getAppContext());
		assertEquals("com.allen.jumai", CoreUtil.getApplicationName());
		assertTrue(CoreUtil.getCoreProcess() instanceof FmCoreProcess);
		// Read from the plain settings shipped with the app; the crash test below relies on this
		// log folder.
		assertEquals("/jumai/log", PropertiesUtil.getSysProValue("uncaught.exception.handler.falatfilepath"));
		assertEquals("envelop", FmUtil.getSubmitFormDefKey());
		// a blank value is kept as it is, but gives way to a default
		assertEquals("", PropertiesUtil.getSysProValue("flowmobile.download.file.defsavepath"));
		assertEquals("/d", PropertiesUtil.getSysProValue("flowmobile.download.file.defsavepath", "/d"));
		// An absent key gives null, unlike the blank one above.
		assertNull(PropertiesUtil.getSysProValue("no.such.key"));
	}

	@Test
	public void encryptedSettingsAreDecrypted() throws Exception {
		// The no-key encrypt uses the encryptor's built-in key, which loadProperties has to use as
		// well for the values to come back.
		IEncrypt aes = EncryptUtil.getEncrypt(EncryptType.AES);
		String user = aes.encrypt("张三");
		// The comment line must be skipped rather than decrypted.
		Context ctx = withAsset("enc.properties", "# settings\nuser=" + user + "\nurl=" + aes.encrypt("http://a.example/b?c=1") + "\n");
		Map<String, String> m = PropertiesUtil.loadProperties(ctx, "enc.properties", true);
		assertEquals("张三", m.get("user"));
		assertEquals("http://a.example/b?c=1", m.get("url"));
		// With decryption off, the stored cipher text comes back untouched.
		assertEquals(user, PropertiesUtil.loadProperties(ctx, "enc.properties", false).get("user"));
		// a clear value in an encrypted file, or a missing file, fails with the file's name
		for (String name : new String[] { "plain.properties", "missing.properties" }) {
			try {
				// Both names are read from a context that holds only plain.properties: one is
				// clear text with decryption on, the other does not exist.
				PropertiesUtil.loadProperties(withAsset("plain.properties", "user=zhang\n"), name, true);
				fail(name);
			} catch (Exception e) {
				// The message is also the assertion text, so a mismatch shows what was thrown.
				assertTrue(e.getMessage(), e.getMessage().startsWith("加载Properties[" + name + "]错误"));
			}
		}
	}

	@Test
	public void coreProcessEncryptsEachCallWithARandomAlgorithmAndKey() throws Exception {
		// One process is reused for ten calls, each with a fresh Server; even rounds use AES as
		// the salt encryptor and odd rounds none.
		FmCoreProcess p = new FmCoreProcess();
		for (int i = 0; i < 10; i++) {
			IEncrypt saltEncrypt = i % 2 == 0 ? AESEncrypt.getInstance() : null;
			Server s = connect(p, saltEncrypt);
			Map<String, Object> msg = new HashMap<String, Object>();
			msg.put("user", "张三" + i);
			// execute formats the map as JSON, encrypts it with the algorithm and key picked for
			// this call, sends it, and decodes the echo as a Map.
			List<Map> r = p.execute(msg, Map.class, null);
			assertEquals(gson.toJson(msg), s.plain);
			assertEquals(s.plain, r.get(0).get("echo"));
			Map<String, String> sent = gson.fromJson(s.wire, Map.class);
			// The Chinese name must not appear in the envelope in any form the server receives
			// unchanged.
			assertFalse(s.wire.contains("张三"));
			// For example, a 16-byte key travels as 32 hex characters.
			assertEquals(2 * EncryptUtil.getEncrypt(EncryptType.valueOf(s.alg)).getKeyLen(), s.salt.length());
			// with a salt encryptor neither the key nor the algorithm travels in clear
			assertEquals(saltEncrypt == null, s.alg.equals(sent.get("encrypt")));
			assertEquals(saltEncrypt == null, s.salt.equals(sent.get("salt")));
		}
		// nor does the log show the plain text
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// ShadowLog keeps every log call made in the process, so any leak of the plain name
			// would show here.
			assertFalse(item.msg, item.msg.contains("张三"));
		}
	}

	@Test
	public void submitUploadAndDownloadGoThroughTheTransport() throws Exception {
		FmCoreProcess p = new FmCoreProcess();
		Server s = connect(p, AESEncrypt.getInstance());
		File f = File.createTempFile("report", ".txt");
		// Written as UTF-8 so the Server can read it; this test only checks that the same File
		// object reaches the transport.
		Files.write(f.toPath(), "日志".getBytes("UTF-8"));

		// With text present, the text is the encrypted message, while the key and files travel
		// beside it.
		List<Map> r = p.submit(new FormBean("feedback", "太慢了", new File[] { f }), Map.class, null, null);
		assertEquals("feedback", s.key);
		assertSame(f, s.files[0]);
		assertEquals("太慢了", s.plain);
		assertEquals("太慢了", r.get(0).get("echo"));
		// with no text the map is the message
		p.submit(new FormBean("k", Collections.<String, Object>singletonMap("a", "b"), new String[] { f.getPath() }), Map.class, null, null);
		assertEquals("{\"a\":\"b\"}", s.plain);
		// String paths go through the path overload unchanged.
		assertArrayEquals(new String[] { f.getPath() }, s.paths);

		// uploads carry files only; the reply is read as it comes
		assertEquals(1.0, p.uploadFile(new File[] { f }, Map.class, null, null).get(0).get("count"));
		// The counts arrive as doubles because Gson maps numbers in a raw Map to Double.
		assertEquals(2.0, p.uploadFile(new String[] { "a", "b" }, Map.class, null, null).get(0).get("count"));

		// A download request is encrypted like any call, and the Server returns the decrypted JSON
		// as the result message.
		List<DownLoadRetBean> d = p.downLoadFile(Collections.<String, Object>singletonMap("id", "7"), null, null);
		assertEquals("{\"id\":\"7\"}", d.get(0).getRetMessage());
		// The wire form differs from the decrypted request, so the download body was encrypted
		// too.
		assertNotEquals(s.plain, s.wire);
	}

	@Test
	public void aReplyWithoutAReadableMessageIsAnError() throws Exception {
		FmCoreProcess p = new FmCoreProcess();
		Server s = connect(p, null);
		// Three bad replies: no message field, a message that is not valid cipher text, and broken
		// JSON. Each must surface as FmException 999997 rather than as a raw parse error.
		for (String reply : new String[] { "{}", "{\"message\":\"!!\"}", "[1," }) {
			s.rawReply = reply;
			try {
				p.execute("{}", Map.class, null);
				fail(reply);
			} catch (FmException e) {
				assertEquals("999997", e.getErrorCode());
			}
		}
	}

	@Test
	public void uncaughtExceptionIsShownLoggedReportedAndClosesTheApp() throws Exception {
		// External storage must read as mounted for the handler to write its log there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// Registered so the handler's shutdown can finish it.
		FmActivityManager.getInstance().addActivity(a);
		// The handler reports through the shared core process, so the Server is attached to that
		// one, not to a new process.
		Server s = connect(CoreUtil.getCoreProcess(), null);
		// init installs the handler as the JVM-wide default; the previous one is restored in
		// finally so later tests are not affected.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		try {
			FmUncaughtExceptionHandler.getInstance().init(RuntimeEnvironment.getApplication());
			// Invoked directly rather than by throwing, so the test thread keeps running.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		// The report may be sent off the test thread; wait for it before reading the Server's
		// fields.
		assertTrue(s.submitted.await(10, TimeUnit.SECONDS));
		assertEquals("很抱歉,程序出现异常,即将退出.", ShadowToast.getTextOfLatestToast());
		// The report goes out under the form key systemFalat, with the exception message as its
		// body and the log file attached.
		assertEquals("systemFalat", s.key);
		assertEquals("boom", s.plain);
		File log = s.files[0];
		// The folder is the configured jumai/log under external storage, and the file name is
		// jumai- followed by 17 digits.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "jumai/log"), log.getParentFile());
		assertTrue(log.getName(), log.getName().matches("jumai-\\d{17}\\.log"));
		// The log holds the stack trace and the device details.
		assertTrue(s.fileText.contains("java.lang.IllegalStateException: boom"));
		assertTrue(s.fileText.contains("OS_SDK:"));
		// Shutdown finishes the registered activity and kills the process; ShadowProcess records
		// the kill instead of performing it.
		assertTrue(a.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void downloadWritesTheFileInsideItsFolderAndReportsProgress() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		File dir = Files.createTempDirectory("dl").toFile();
		final List<String> progress = new ArrayList<String>();
		final String[] saveName = { null };
		// updateProg records each progress call, and getSaveFileName returns whatever saveName
		// holds, where null means the server's name.
		AbsDownLoadFileProc proc = new AbsDownLoadFileProc(dir.getPath()) {
			public void updateProg(DownLoadBean b, String name, int progLength, int contentLength) {
				progress.add(name + ":" + progLength + "/" + contentLength);
			}

			public String getSaveFileName(DownLoadBean b) {
				return saveName[0];
			}
		};
		// 2500 bytes from a fixed seed make two full 1024-byte chunks and a 452-byte tail, hence
		// the three progress entries.
		byte[] data = new byte[2500];
		new Random(1).nextBytes(data);
		DownLoadBean bean = new DownLoadBean();
		bean.setCurrentActivity(a);
		bean.setContentLength(data.length);
		// The server name arrives percent-encoded, and process decodes it; %20 becomes the space
		// in the saved name.
		bean.setFileName("%E6%8A%A5%E5%91%8A%201.pdf");
		bean.setIn(new BufferedInputStream(new ByteArrayInputStream(data)));
		// process copies the stream into the folder and reports the running byte total after each
		// chunk.
		File f = proc.process(bean);
		assertEquals(new File(dir, "报告 1.pdf"), f);
		assertArrayEquals(data, Files.readAllBytes(f.toPath()));
		assertEquals(Arrays.asList("报告 1.pdf:1024/2500", "报告 1.pdf:2048/2500", "报告 1.pdf:2500/2500"), progress);

		// a chosen name without extension gets the server's; one leaving the folder is refused
		saveName[0] = "年报";
		// Each download consumes the stream, so a fresh one is set before every process call.
		bean.setIn(new BufferedInputStream(new ByteArrayInputStream(data)));
		assertEquals(new File(dir, "年报.pdf"), proc.process(bean));
		// This name resolves outside dir, so process must throw IOException without creating the
		// file.
		saveName[0] = "../escape.pdf";
		try {
			proc.process(bean);
			fail();
		} catch (IOException e) {
			assertFalse(new File(dir.getParentFile(), "escape.pdf").exists());
		}
		// with no folder given: <sdcard>/<app name>/downloads
		saveName[0] = null;
		// Clearing the folder set in the constructor makes process use the app's default download
		// folder.
		proc.setDownLoadFileSavePath(null);
		bean.setIn(new BufferedInputStream(new ByteArrayInputStream(data)));
		assertEquals(new File(FmUtil.getSdcardPath() + "/com.allen.jumai/downloads/报告 1.pdf"), proc.process(bean));
	}

	@Test
	public void preferencesKeepValuesByType() {
		// The typed savers and the array form, whose elements are the key and then the value,
		// write to the same preference file.
		FmPreferenceManager.saveString("fm", "name", "张三");
		FmPreferenceManager.saveInt("fm", "n", 7);
		FmPreferenceManager.saveBoolean("fm", "on", true);
		FmPreferenceManager.save("fm", new Object[] { "big", 5L });
		FmPreferenceManager.save("fm", new Object[] { "s", "v" });
		assertEquals("张三", FmPreferenceManager.getString("fm", "name"));
		assertEquals(7, FmPreferenceManager.getInt("fm", "n"));
		assertTrue(FmPreferenceManager.getBoolean("fm", "on"));
		// In the array form the second element is the default, and its type picks how the value is
		// read.
		assertEquals(5L, FmPreferenceManager.get("fm", new Object[] { "big", 0L }));
		assertEquals("v", FmPreferenceManager.getString("fm", "s"));
		assertEquals(1.5f, FmPreferenceManager.get("fm", new Object[] { "none", 1.5f }));
		// getInt falls back to -1, and getString to an empty string, when the key is absent.
		assertEquals(-1, FmPreferenceManager.getInt("fm", "none"));
		// A default of an unsupported type gives null even for a key that is present.
		assertNull(FmPreferenceManager.get("fm", new Object[] { "name", new Object() }));
		FmPreferenceManager.remove("fm", "name");
		assertEquals("", FmPreferenceManager.getString("fm", "name"));
	}

	/**
	 * name is private here, so it is reached only through the superclass walk and its getter.
	 */
	public static class Person {
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * Mixes a public field, private fields with accessors, a boolean named isOpen whose getter is
	 * isOpen(), and a generic list, covering the field shapes the reflection helpers handle.
	 */
	public static class Member extends Person {
		public String city;
		private int age;
		private boolean isOpen;
		private List<String> tags;

		public int getAge() {
			return age;
		}

		public void setAge(int age) {
			this.age = age;
		}

		public boolean isOpen() {
			return isOpen;
		}

		public void setOpen(boolean open) {
			isOpen = open;
		}

		public List<String> getTags() {
			return tags;
		}

		public void setTags(List<String> tags) {
			this.tags = tags;
		}
	}

	@Test
	public void reflectionTurnsABeanIntoAMapAndBack() throws Exception {
		Member m = new Member();
		m.setName("张三");
		m.setAge(30);
		m.setOpen(true);
		m.city = "上海";
		// true takes in fields declared in superclasses, while false stops at Member, so name is
		// missing from that map.
		Map<String, Object> map = ReflectUtil.getObjectToMap(m, true);
		assertEquals("张三", map.get("name"));
		assertEquals(30, map.get("age"));
		assertEquals(true, map.get("isOpen"));
		assertEquals("上海", map.get("city"));
		// A null field still gets its key.
		assertTrue(map.containsKey("tags"));
		assertFalse(ReflectUtil.getObjectToMap(m, false).containsKey("name"));

		// values come back as text and are converted to each field's type
		Member back = new Member();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			// Values are turned to text first, so setObjectValue has to parse each one into the
			// field's type; null stays null.
			Object v = e.getValue() == null ? null : String.valueOf(e.getValue());
			// getObjectField also finds name, which Person declares.
			ReflectUtil.setObjectValue(back, ReflectUtil.getObjectField(Member.class, e.getKey()), v);
		}
		assertEquals("张三", back.getName());
		assertEquals(30, back.getAge());
		assertTrue(back.isOpen());
		assertEquals("上海", back.city);
		// a value that does not convert leaves the field alone
		ReflectUtil.setObjectValue(back, ReflectUtil.getObjectField(Member.class, "age"), "thirty");
		assertEquals(30, back.getAge());
		// This overload takes a field name and looks the field up itself.
		ReflectUtil.setObjectValue(back, "name", "李四");
		assertEquals("李四", back.getName());
		// The element type is read from the field's List<String> generic signature.
		assertEquals(String.class, ReflectUtil.getFieldListType(Member.class.getDeclaredField("tags")));
	}
}
