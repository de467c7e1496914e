/*
 * Handles a fatal application error by logging the throwable, showing a long toast, and shutting
 * the process down. The throwable and the registered device info are written to a file; if a file
 * comes back, a second thread submits it as a "systemFalat" form. That file is deleted only when
 * the submit returns a non-empty list. The method always sleeps three seconds and then calls
 * FmUtil.killproc, so the toast and the upload have only that pause before the process is killed.
 */
package com.melvavio.fm.core.defaultset;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.melvavio.fm.core.exception.FmException;
import com.melvavio.fm.core.iface.abst.AbsSysFalatProcess;
import com.melvavio.fm.core.log.FmLog;
import com.melvavio.fm.core.log.FmLogFactory;
import com.melvavio.fm.core.process.bean.FormBean;
import com.melvavio.fm.core.util.CoreUtil;
import com.melvavio.fm.core.util.FmUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 系统默认系统程序异常处理类
 * 
 */
public class DefaultSysFalatProcess extends AbsSysFalatProcess {

	private FmLog logger = FmLogFactory.getFmLog(getClass());

	@Override
	public void processHanlder(final Map<String, String> registerDevInfo, final Context context,
			final Throwable throwable) throws Exception {
		logger.error(throwable.getMessage(), throwable);

		// 提示异常
		Thread thr = new Thread() {
			@Override
			public final void run() {
				// A plain thread has no Looper, and Toast needs one to show, so one is prepared
				// here and then looped so the thread stays alive while the toast is on screen.
				Looper.prepare();
				Toast.makeText(context, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		};
		thr.start();
		final File file = FmUtil.saveDevAndThr2File(registerDevInfo, throwable);
		if (null != file) {// 成功写入文件
			try {
				thr = new Thread() {
					@Override
					public final void run() {
						// When the throwable has no message, the form text falls back to the
						// application name followed by " error!".
						FormBean forminfo = new FormBean("systemFalat",
								null == throwable.getMessage() ? CoreUtil.getApplicationName() + " error!" : throwable
										.getMessage(), new File[] { file });
						try {
							List<String> rtn = CoreUtil.getCoreProcess().submit(forminfo, String.class, null, null);
							if (null != rtn && rtn.size() > 0) {
								file.delete();
							}

						} catch (FmException e) {
							logger.warn("发送错误信息至服务器异常:" + e.getMessage());
						}
					}

				};
				thr.start();

			} catch (Throwable e) {
				// If starting the upload thread fails, the same three-second pause and process
				// kill still happen before the error is rethrown.
				Thread.sleep(3000);
				// 关闭APP
				FmUtil.killproc();
				throw e;
			}

		}

		Thread.sleep(3000);
		// 关闭APP
		FmUtil.killproc();

	}

}
