/*
 * Offers a two-step choice in a dialog, first a course and then one of that course's classes, and
 * reports both to a listener when submit is pressed. The list constructor stores the course list
 * and resets the choice in static fields. DialogBuilder inflates the layout, and its create()
 * wires the buttons, opens a SpinnerPopupWindow list for each choice and sizes the content to the
 * screen. build() then returns the dialog. Because these fields are static, every dialog and
 * builder shares them.
 */
package com.allen.jumai.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragmentActivity;
import com.allen.jumai.model.coursecls.CourseClsListEntity;
import com.allen.jumai.model.coursecls.CourseClsRootEntity;
import com.allen.jumai.utils.ValueUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseClsSelectAlertDialog extends Dialog {
	
	private Context mContext;
	/**
	 * Because this is static, a second dialog built with a list replaces the list that the first
	 * dialog's buttons read.
	 */
	static CourseClsRootEntity courseEntity;
	/**
	 * An empty string means nothing has been chosen. The class button refuses to open while the
	 * course is empty.
	 */
	static String selCourse;
	static String selClass;
	
	public CourseClsSelectAlertDialog(Context context,CourseClsRootEntity courseEntity) {
		super(context, R.style.SimpleDialog);
		mContext=context;
		CourseClsSelectAlertDialog.courseEntity = courseEntity;
		selCourse="";
		selClass="";
	}
	
	/**
	 * Sets neither mContext nor the static fields, so any earlier course list and choices stay in
	 * place.
	 */
	public CourseClsSelectAlertDialog(Context context,int theme) {
		super(context,theme);
		
	}

	/**
	 * Fractional sizes are truncated by the int cast. For example, 320.7 by 480.9 becomes 320 by
	 * 480.
	 */
	public void setLayout(double width, double height) {
		Window w = getWindow();
		w.setLayout((int) width, (int) height);
	}

	public static class DialogBuilder {
		
		private static final int DEFAULT_STYLE=R.style.SimpleDialog;
		
		OnPositiveButtonClickListener mlistener;

		@InjectView(R.id.arrImage1) ImageView arrImage1;
		@InjectView(R.id.arrImage2) ImageView arrImage2;
		@InjectView(R.id.provinceButton) Button provinceButton;
		@InjectView(R.id.cityButton) Button cityButton;
		@InjectView(R.id.submitButton) Button submitButton;
		
		Context mContext;
		CourseClsSelectAlertDialog mDialog;
		private View mCustomView;
		SpinnerPopupWindow managerPopWindow;
		
		/**
		 * create() lays out the passed dialog (a new one only when none is passed); callers must
		 * call create() before build() to get the dialog with the layout.
		 */
		public DialogBuilder(Context context,
				CourseClsSelectAlertDialog dialog) {
			mContext=context;
			mDialog=dialog;
			initCustomLayout();
		}
		
		public void initCustomLayout(){
			mCustomView = LayoutInflater.from(mContext).inflate(R.layout.course_cls_dialog_layout, null);
			ButterKnife.inject(this, mCustomView);
		}
		
		public void setCancelable(boolean bool) {
			mDialog.setCancelable(bool);
		}
		
		public DialogBuilder setOnPositiveButtonclickListener(OnPositiveButtonClickListener listener) {
			mlistener = listener;
			return this;
		}
		
		public DialogBuilder create(){
			// Without a passed dialog the theme constructor is used, so courseEntity and the
			// selections must already be set by an earlier call of the other constructor.
			if (mDialog == null) {
				mDialog=new CourseClsSelectAlertDialog(mContext,DEFAULT_STYLE);
			}
			submitButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// mlistener must be set before the first submit. The course and class may
					// still be empty strings, or null if the list constructor never ran. The
					// dialog is cancelled after the listener returns.
					mlistener.onClick(v,mDialog,selCourse,selClass);
					mDialog.cancel();
				}
			});
			provinceButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					List<String> course = new ArrayList<String>();
					// Course names are listed in the server's order, and a duplicate name appears
					// as many times as it occurs.
					for (CourseClsListEntity entity : courseEntity.getRESULT()) {
						course.add(entity.getCOURSE());
					}
					managerPopWindow = new SpinnerPopupWindow(mContext, provinceButton) {
						
						@Override
						public void changeState(String model) {
							// 换了课程：之前的班级不属于它
							if (!model.equals(selCourse)) {
								selClass = "";
								cityButton.setText("请选择班级");
							}
							provinceButton.setText(model);
							selCourse = model;
							provinceButton.setTextColor(DialogBuilder.this.mContext.getResources().getColor(R.color.btn_blue_bg));
							arrImage1.setImageResource(R.drawable.arrow_blue);
						}
					};
					managerPopWindow.setDataSource(course);
					managerPopWindow.show();
				}
			});
			cityButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The class list is built from the button's text, which equals selCourse once
					// a course has been picked. Only the first entry whose COURSE matches adds its
					// CLASSES. mContext must be a BaseFragmentActivity for the no-course message,
					// or the cast there throws ClassCastException.
					if (!ValueUtil.isStrEmpty(selCourse)) {
						String course = provinceButton.getText().toString();
						List<String> classes = new ArrayList<String>();
						for (CourseClsListEntity entity : courseEntity.getRESULT()) {
							if (entity.getCOURSE().equals(course)) {
								classes.addAll(entity.getCLASSES());
								break;
							}
						}
						
						managerPopWindow = new SpinnerPopupWindow(mContext, cityButton) {

							@Override
							public void changeState(String model) {
								selClass = model;
								cityButton.setText(model);
								cityButton.setTextColor(DialogBuilder.this.mContext.getResources().getColor(R.color.btn_blue_bg));
								arrImage2.setImageResource(R.drawable.arrow_blue);
							}
						};
						managerPopWindow.setDataSource(classes);
						managerPopWindow.show();
					} else {
						((BaseFragmentActivity)mContext).showMessage("请选择课程");
					}
				}
			});
			DisplayMetrics metric = new DisplayMetrics();
			// mDialog exists by now because of the null check above. Its window supplies the
			// display whose metrics size the layout.
			mDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
			// Multiplying by 1 keeps the full display size. On a 1080 by 1920 screen, the content
			// view is laid out at 1080 by 1920 pixels.
			int width = metric.widthPixels*1;  // 宽度
	        int height = metric.heightPixels*1;  // 高度  
			ViewGroup.LayoutParams lParams =new ViewGroup.LayoutParams(width, height);
			mDialog.setContentView(mCustomView,lParams);
			return this;
		}
		
		public CourseClsSelectAlertDialog build(){
			return mDialog;
		}
		
	}
	
	/**
	 * course and clazz carry the current static choices, each an empty string when nothing was
	 * picked.
	 */
	public interface OnPositiveButtonClickListener {
		public void onClick(View v,Dialog dialog,String course,String clazz);
	}
}
