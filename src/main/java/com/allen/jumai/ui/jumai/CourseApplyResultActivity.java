/*
 * Shows the screen that CourseApplyActivity opens after a successful application. Its only
 * behaviour is closing itself when the nav button is tapped, and the view is bound before the
 * listener is set.
 */
package com.allen.jumai.ui.jumai;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;

public class CourseApplyResultActivity extends BaseActivity implements View.OnClickListener {
	
	@InjectView(R.id.nav_btn)
	Button navButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumai_course_apply_result);
		ButterKnife.inject(this);
		navButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.nav_btn) {
			finish();
		} 
	}
}
