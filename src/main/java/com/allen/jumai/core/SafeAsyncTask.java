package com.allen.jumai.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A task whose call() runs off the main thread. onPreExecute, onSuccess, onException and onFinally
 * run on the main thread; an exception from call() or onSuccess reaches onException, and onFinally
 * always comes last.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {
	/**
	 * Cached pool: each task gets a thread at once, and idle threads are reused.
	 */
	private static final Executor EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	public void execute() {
		try {
			onPreExecute();
		} catch (final Exception e) {
			done(null, e);
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					done(call(), null);
				} catch (Exception e) {
					done(null, e);
				}
			}
		});
	}

	private void done(final ResultT result, final Exception error) {
		// Every outcome is posted to the main looper, so the callbacks run there even when done()
		// is called from a worker.
		HANDLER.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (error != null) {
						throw error;
					}
					onSuccess(result);
				} catch (Exception e) {
					onException(e);
				} finally {
					// Runs even when onException itself throws.
					onFinally();
				}
			}
		});
	}

	protected void onPreExecute() throws Exception {
	}

	protected void onSuccess(ResultT t) throws Exception {
	}

	protected void onException(Exception e) throws RuntimeException {
	}

	protected void onFinally() throws RuntimeException {
	}
}
