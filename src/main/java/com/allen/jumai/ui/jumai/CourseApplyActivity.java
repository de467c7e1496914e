/*
 * Collects a course application form and submits it. onCreate binds the form, reads courseId from
 * the launching intent and preselects male. onClick checks name, mobile, company and email in that
 * order before calling submit. submit's background task sends every field plus a gender code. On a
 * zero response code it opens the result screen, closes this one and, for a logged-in user, marks
 * the cached user as applied.
 */
package com.allen.jumai.ui.jumai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.BaseEntity;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;

public class CourseApplyActivity extends BaseActivity implements View.OnClickListener {
	
	@InjectView(R.id.nav_btn)
	Button navButton;
	@InjectView(R.id.qqEdit)
	EditText qqEdit;
	@InjectView(R.id.companyEdit)
	EditText companyEdit;
	@InjectView(R.id.cardNoEdit)
	EditText cardNoEdit;
	@InjectView(R.id.nameEdit)
	EditText nameEdit;
	@InjectView(R.id.submitBtn)
	Button submitButton;
	@InjectView(R.id.addressEdit)
	EditText addressEdit;
	@InjectView(R.id.womanButton)
	Button womanButton;
	@InjectView(R.id.mobileEdit)
	EditText mobileEdit;
	@InjectView(R.id.emailEdit)
	EditText emailEdit;
	@InjectView(R.id.manButton)
	Button manButton;

	private String courseId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumai_course_apply);
		ButterKnife.inject(this);
		// getExtras() is dereferenced directly, so the launching intent must carry extras; without
		// any, this line throws NullPointerException.
		courseId = getIntent().getExtras().getString("courseId");
		navButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		manButton.setOnClickListener(this);
		womanButton.setOnClickListener(this);
		// Male starts selected, and the click handlers always leave exactly one gender button
		// selected; SEX is derived from manButton alone.
		manButton.setSelected(true);
	}
	
	public void submit() {
		SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				MapParams mapParams = new MapParams();
				// SEX becomes 1 when manButton is selected, otherwise 2. QQ, address and card
				// number are sent even when empty, since onClick does not check them.
				mapParams.put("COURSE_ID", courseId)
							.put("NAME", nameEdit.getText().toString())
							.put("SEX", manButton.isSelected() ? "1" : "2")
							.put("COMPANY", companyEdit.getText().toString())
							.put("MOBILE", mobileEdit.getText().toString())
							.put("EMAIL", emailEdit.getText().toString())
							.put("ADDRESS", addressEdit.getText().toString())
							.put("CARD_NO", cardNoEdit.getText().toString())
							.put("QQ", qqEdit.getText().toString());
				return getRequest("tongmai.student_apply", mapParams.toMap(), BaseEntity.class);
			}
			
			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				showProgress("请稍侯…");
			}

			@Override
			protected void onSuccess(Object result) throws Exception {
				super.onSuccess(result);
				if (ValueUtil.isNotEmpty(result)) {
					BaseEntity userRootEntity = (BaseEntity) result;
					if("0".equals(userRootEntity.getRESPCODE())) {
						Intent intent = new Intent(CourseApplyActivity.this, CourseApplyResultActivity.class);
						startActivity(intent);
						finish();
						// Updates the in-memory user only for a logged-in session, so its IS_APPLY
						// reads 1 without another request.
						if(MainApplication.getInstance().isLogin) {
							MainApplication.getInstance().userEntity.setIS_APPLY("1");
						}						
					} else {
						showMessage(userRootEntity.getRESPMSG());
					}
				} else {
					showMessage("出错");
				}
			}

			@Override
			protected void onException(Exception e) throws RuntimeException {
				super.onException(e);
				e.printStackTrace();
				showMessage("请检查网络连接是否正常");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		if (CommonUtils.hasAvailNetwork(this)) {
			parseJsonDoGetCodeTask.execute();
		} else {
			showMessage("请检查网络连接是否正常");
		}		
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.nav_btn) {
			finish();
		} else if(v.getId() == R.id.submitBtn) {
			if(ValueUtil.isStrEmpty(nameEdit.getText().toString())) {
				showMessage("请输入姓名");
			} else if(ValueUtil.isStrEmpty(mobileEdit.getText().toString())) {
				showMessage("请输入手机号码");
			} else if(mobileEdit.getText().toString().length() != 11) {
				showMessage("请输入正确的手机号码");
			} else if(ValueUtil.isStrEmpty(companyEdit.getText().toString())) {
				showMessage("请输入公司名称");
			}else if(ValueUtil.isStrEmpty(emailEdit.getText().toString())) {
				showMessage("请输入邮箱");
			} else {
				// Reached only when every check above passed; each such click starts a new request
				// task.
				submit();
			}
		} else if(v.getId() == R.id.manButton) {
			manButton.setSelected(true);
			womanButton.setSelected(false);

		} else if(v.getId() == R.id.womanButton) {
			manButton.setSelected(false);
			womanButton.setSelected(true);
		}
	}
}
