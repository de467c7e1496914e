package com.allen.jumai.ui.jumai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.allen.jumai.AppTestCase;
import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

public class RenmaiTest extends AppTestCase {

	@Test
	public void explore() {
		final BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
		RenmainIndexFragment fragment = new RenmainIndexFragment(host);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		final ListView list = (ListView) host.findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > 15;
			}
		});
		System.out.println("children " + list.getChildCount() + " h=" + list.getHeight() + " last=" + list.getLastVisiblePosition() + " count=" + list.getCount());
		View strip = host.findViewById(R.id.keywordListView);
		System.out.println("strip w=" + strip.getWidth() + " children=" + ((android.view.ViewGroup) strip).getChildCount());
	}
}
