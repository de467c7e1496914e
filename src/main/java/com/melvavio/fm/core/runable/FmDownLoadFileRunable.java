/*
 * Carries one download progress step, captured when built, to the processor when run.
 */
package com.melvavio.fm.core.runable;

import com.melvavio.fm.core.iface.abst.AbsDownLoadFileProc;
import com.melvavio.fm.core.process.bean.DownLoadBean;

/**
 * Hands one download progress step to the processor on the UI thread.
 */
public class FmDownLoadFileRunable implements Runnable {

	private final AbsDownLoadFileProc proc;
	private final String fileName;
	private final DownLoadBean bean;
	private final int contentLength;
	private final int progLength;

	public FmDownLoadFileRunable(AbsDownLoadFileProc proc, String fileName, DownLoadBean bean, int contentLength, int progLength) {
		this.proc = proc;
		this.fileName = fileName;
		this.bean = bean;
		this.contentLength = contentLength;
		this.progLength = progLength;
	}

	@Override
	public void run() {
		// The processor receives the progress before the total, the reverse of the constructor's
		// order: new FmDownLoadFileRunable(p, f, b, 1000, 250) calls updateProg(b, f, 250, 1000).
		proc.updateProg(bean, fileName, progLength, contentLength);
	}
}
