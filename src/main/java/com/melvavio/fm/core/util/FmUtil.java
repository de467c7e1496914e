/*
 * Static helpers for an Android app: random IDs, blank checks, the external storage path, crash
 * reports, shutting the process down, progress percentages and byte-size text. Crash reporting is
 * a two-step path: collectDeviceInfo gathers OS, package and Build fields into a map, and
 * saveDevAndThr2File writes that map plus the throwable's stack traces to a timestamped file on
 * external storage. The log file name, its directory and the submit form key are read from
 * PropertiesUtil's system properties, so PropertiesUtil.loadSysProperties must run first or those
 * lookups yield null.
 */
package com.melvavio.fm.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.melvavio.fm.core.app.FmActivityManager;
import com.melvavio.fm.core.log.FmLog;
import com.melvavio.fm.core.log.FmLogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FmUtil {

	private static FmLog logger = FmLogFactory.getFmLog(FmUtil.class);

	public static String getUUID() {
		// Removing the hyphens leaves the 32 hex digits of a random UUID.
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static boolean isNotBlank(String str) {
		// Null and whitespace-only strings both count as blank.
		return (str != null && str.trim().length() > 0);
	}

	/**
	 * 获得SD卡路径
	 */
	public static String getSdcardPath() {
		String sdCardPath;
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			sdCardPath = Environment.getExternalStorageDirectory().getPath();
		} else {
			// This fixed path is returned even though no storage is mounted, so callers cannot
			// tell this case from the result alone.
			sdCardPath = "/mnt/sdcard";
		}
		return sdCardPath;
	}

	/**
	 * 收集设备参数信息
	 */
	public static Map<String, String> collectDeviceInfo(Context ctx) {
		Map<String, String> infos = new HashMap<String, String>();
		try {
			infos.put("OS_SDK", String.valueOf(Build.VERSION.SDK_INT));
			infos.put("OS_MODEL", Build.MODEL);
			infos.put("OS_VERSION", Build.VERSION.RELEASE);

			PackageManager pm = ctx.getPackageManager();
			// Only versionName and versionCode are read from the result; a null versionName is
			// stored as the text "NULL".
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "NULL"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				infos.put("versionName", versionName);
				infos.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A failed package lookup is only logged, and the three OS entries already put stay in
			// the map.
			logger.error("an error occured when collect package info", e);
		}

		// Build's declared fields are read by reflection with a null receiver, so only static
		// fields give values; any other field throws and is skipped.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// A field holding null throws on toString and lands in the catch below, so one bad
				// field never stops the loop.
				infos.put(field.getName(), field.get(null).toString());
				logger.debug(field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				logger.error("an error occured when collect crash info", e);
			}
		}

		return infos;
	}

	/**
	 * 保存设备信息和异常堆栈信息到文件
	 */
	public static File saveDevAndThr2File(Map<String, String> infos, Throwable ex) {
		File f = null;
		FileOutputStream fos = null;
		// The report holds one "key:value" line per map entry in HashMap iteration order, followed
		// by the stack traces.
		StringBuffer wholethr = new StringBuffer();
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			wholethr.append(key + ":" + value + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// printStackTrace already prints the "Caused by" chain, so each cause then appears a
		// second time as its own full trace.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		// Closing flushes the PrintWriter into the StringWriter before its text is read.
		printWriter.close();
		wholethr.append(writer.toString());

		try {
			// The pattern gives a 17-digit stamp down to milliseconds, so files written in
			// different milliseconds get distinct names.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			String time = format.format(new Date());
			String fileName = PropertiesUtil.getSysProValue("uncaught.exception.handler.falatfilename") +
					"-" + time + ".log";
			// When storage isn't mounted nothing is written and f stays null, so the caller gets
			// null just as on an error.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// The configured directory is appended straight to the storage root, so it needs
				// its own leading separator.
				String path = getSdcardPath() + PropertiesUtil.getSysProValue("uncaught.exception.handler.falatfilepath");
				File dirf = new File(path);
				if (!dirf.exists()) {
					dirf.mkdirs();
				}
				f = new File(dirf, fileName);
				fos = new FileOutputStream(f);
				// getBytes uses the platform default charset.
				fos.write(wholethr.toString().getBytes());
				fos.flush();
			}
		} catch (Exception e) {
			logger.error("an error occured while writing file...", e);
			// On any error null is returned, and the finally block still closes the stream.
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return f;
	}

	/**
	 * 关闭应用程序（结束进程）
	 */
	public static void closeApp(Context ctx) throws Exception {
		// Both permissions must be granted, otherwise an exception is thrown and nothing is
		// closed.
		boolean perKilpro = checkPermission(ctx,
				"android.permission.KILL_BACKGROUND_PROCESSES");
		boolean perRestartPkg = checkPermission(ctx,
				"android.permission.RESTART_PACKAGES");
		if (perKilpro && perRestartPkg) {
			// Above ECLAIR_MR1 the home screen is opened and the VM exits; older versions call
			// restartPackage on the app's own package.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
				// 回到桌面后退出虚拟机
				Intent startMa = new Intent(Intent.ACTION_MAIN);
				startMa.addCategory(Intent.CATEGORY_HOME);
				startMa.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(startMa);
				System.exit(0);
			} else {
				// 杀进程
				ActivityManager activityMgr = (ActivityManager) ctx
						.getSystemService(Context.ACTIVITY_SERVICE);
				activityMgr.restartPackage(ctx.getPackageName());
			}
		} else {
			throw new Exception("no android.permission!");
		}
	}

	public static void killproc() throws Exception {
		// Tracked activities are finished first, then the app's own process is killed.
		FmActivityManager.getInstance().finishAllActivity();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 判断应用是否拥有某权限
	 */
	public static boolean checkPermission(Context ctx, String permission) {
		PackageManager pm = ctx.getPackageManager();
		String pn = ctx.getPackageName();
		return (PackageManager.PERMISSION_GRANTED == pm.checkPermission(
				permission, pn));
	}

	/**
	 * 获得百分比进度
	 */
	public static int getProgress(int a, int b) {
		// Equal inputs return 100 before dividing, so 0 of 0 gives 100; a zero b with a nonzero a
		// makes divide throw ArithmeticException.
		if (a == b) {
			return 100;
		}
		BigDecimal i = new BigDecimal(a);
		BigDecimal j = new BigDecimal(b);
		// Two decimals with half-up rounding: 1 of 3 gives 0.33, so 33; 2 of 3 gives 0.67, so 67.
		BigDecimal k = i.divide(j, 2, BigDecimal.ROUND_HALF_UP);
		// Going through double can land just under the whole value, so it is rounded, not
		// truncated.
		double progress = k.doubleValue() * 100;
		return (int) Math.round(progress);
	}

	public static int getProgress(BigDecimal a, BigDecimal b) {
		// compareTo ignores scale, so 5 and 5.00 count as equal and give 100.
		if (a.compareTo(b) == 0) {
			return 100;
		}
		BigDecimal c = a.divide(b, 2, BigDecimal.ROUND_HALF_UP);
		double progress = c.doubleValue() * 100;
		return (int) Math.round(progress);
	}

	/**
	 * 文件大小转换
	 */
	public static String lengtConvert(int lenghtBytes) {
		String length = "";
		BigDecimal lenghtb = new BigDecimal(lenghtBytes);
		BigDecimal k = new BigDecimal(1024);
		// Bytes become KB with two decimals, e.g. 1536 gives 1.50 and so "1.5 KB", since
		// doubleValue drops the trailing zero.
		BigDecimal l = lenghtb.divide(k, 2, BigDecimal.ROUND_HALF_UP);
		if (l.doubleValue() < 1024) {
			length = l.doubleValue() + " KB";
		} else {
			// MB comes from the already rounded KB value: 2097152 bytes gives 2048.00 KB, then
			// 2.00, shown as "2.0 MB".
			l = l.divide(k, 2, BigDecimal.ROUND_HALF_UP);
			length = l.doubleValue() + " MB";
		}
		return length;
	}

	/**
	 * 获得表单提交的表单定义key
	 */
	public static String getSubmitFormDefKey() {
		// "envelop" is returned when the key is missing, blank, or the properties aren't loaded.
		return PropertiesUtil.getSysProValue("http.server.submit.defkey",
				"envelop");
	}
}
