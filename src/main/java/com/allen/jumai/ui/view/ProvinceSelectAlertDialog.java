/*
 * Shows a full-screen dialog with two drop-down buttons, one for a province and one for a city in
 * that province, filled from an area list, and reports the chosen pair to a listener on submit.
 * The entity constructor stores the area list and clears the selected province and city; all three
 * are static fields that the builder's click handlers read and write. A DialogBuilder inflates and
 * injects the layout in its constructor. create() wires the three buttons and sets the content
 * view, and build() returns the dialog, so create() must run before build() for the dialog to have
 * content. Each province or city click opens a new SpinnerPopupWindow over the matching list.
 */
package com.allen.jumai.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragmentActivity;
import com.allen.jumai.model.area.AreaListEntity;
import com.allen.jumai.model.area.AreaRootEntity;

import java.util.ArrayList;
import java.util.List;

public class ProvinceSelectAlertDialog extends Dialog{
	
	/**
	 * Theme-only constructor, used by create() when the builder got no dialog; it leaves the
	 * static area list and selections untouched.
	 */
	public ProvinceSelectAlertDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * 按钮按下的处理
	 */
	public interface OnPositiveButtonClickListener {
		abstract void onClick(View v, Dialog dialog, String pro, String city);
	}

	/** 
	 * 设置对话框的大小 
	 * 
	 */
	public void setLayout(double width, double height) {
		// The casts drop fractions, so a width of 720.9 becomes 720 pixels.
		getWindow().setLayout((int) width, (int) height);
	}

	private Context mContext;
	/**
	 * These are static, so every dialog and builder shares the latest area list and selections;
	 * building a dialog with an entity replaces the list and resets both selections.
	 */
	static AreaRootEntity areaEntity;
	static String selProvince;
	static String selCity;

	public ProvinceSelectAlertDialog(Context context, AreaRootEntity areaEntity) {
		super(context, R.style.SimpleDialog);
		mContext = context;
		ProvinceSelectAlertDialog.areaEntity = areaEntity;
		// Empty strings mean nothing is chosen yet, and the submit handler passes them to the
		// listener unchanged.
		selProvince = "";
		selCity = "";
	}
	
	/**
	 * 内部建造类以及依赖的接口类
	 * 
	 */
	public static class DialogBuilder{
		
		// 默认样式
		private static final int DEFAULT_STYLE = R.style.SimpleDialog;
		
		/**
		 * These views are filled by ButterKnife.inject in initCustomLayout, which the builder
		 * constructor always calls, so they are set before create() uses them.
		 */
		@InjectView(R.id.arrImage1) ImageView arrImage1;
		@InjectView(R.id.provinceButton) Button provinceButton;
		@InjectView(R.id.submitButton) Button submitButton;
		@InjectView(R.id.arrImage2) ImageView arrImage2;
		@InjectView(R.id.cityButton) Button cityButton;
		
		// context context对象
		Context mContext;
		// dialog 对象
		ProvinceSelectAlertDialog mDialog;
		// 确定按钮的监听器
		OnPositiveButtonClickListener mlistener;
		// 自定义Layout
		private View mCustomView;
		/**
		 * Replaced on each province or city click, so only the latest popup is held here.
		 */
		SpinnerPopupWindow managerPopWindow;

		/**
		 * 构造函数
		 * @param context
		 * @param dialog
		 */
		public DialogBuilder(Context context,ProvinceSelectAlertDialog dialog) {
			mContext = context;
			mDialog = dialog;
			// 初始化自定义View，并打气
			initCustomLayout();
		}

		/**
		 * 包装成自定义View时使用的自定义layout
		 */
		public void initCustomLayout() {
			mCustomView = LayoutInflater.from(mContext).inflate(R.layout.province_dialog_layout, null);
			// Injection must follow inflation, because the annotated views are looked up inside
			// mCustomView.
			ButterKnife.inject(this, mCustomView);
		}

		public void setCancelable(boolean bool){
			// If the builder was given a null dialog, call this only after create(), since mDialog
			// is filled in there.
			mDialog.setCancelable(bool);
		}
		/**
		 * 设置确定按钮的监听器
		 */
		public DialogBuilder setOnPositiveButtonclickListener(OnPositiveButtonClickListener listener) {
			// 设置确定按钮
			mlistener = listener;
			// Returns the builder so calls chain, e.g. new DialogBuilder(ctx,
			// dlg).setOnPositiveButtonclickListener(l).create().build().
			return this;
		}

		/**
		 * 为按钮绑定监听并设置对话框布局
		 */
		public DialogBuilder create() {
			// 配置传入的对话框（setCancelable 对它有效），没有传入时新建
			if (mDialog == null) {
				mDialog = new ProvinceSelectAlertDialog(mContext, R.style.SimpleDialog);
			}

			submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener must be set before submit is tapped; it gets the current static
					// selections, which may still be empty strings, and the dialog is cancelled
					// after it returns.
					mlistener.onClick(v, mDialog, selProvince, selCity);
					mDialog.cancel();
				}
			});
			provinceButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Province names are rebuilt from the shared list on every click, in the order
					// getRESULT() returns them.
					List<String> province = new ArrayList<String>();
					// Uses whatever areaEntity the last entity constructor stored statically.
					for(AreaListEntity item:areaEntity.getRESULT()){
						province.add(item.getPROVINCE());
					}
					managerPopWindow = new SpinnerPopupWindow(mContext,provinceButton) {
						public void changeState(String model) {
							// 换了省份：之前的城市不属于它
							if (!model.equals(selProvince)) {
								selCity = "";
								cityButton.setText("请选择城市");
							}
							provinceButton.setText(model);
							selProvince = model;
							// Blue text and a blue arrow mark a button that holds a selection.
							provinceButton.setTextColor(mContext.getResources().getColor(R.color.btn_blue_bg));
							arrImage1.setImageResource(R.drawable.arrow_blue);
						};
					};
					managerPopWindow.setDataSource(province);
					managerPopWindow.show();
				}
			});
			cityButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String province=provinceButton.getText().toString();
					// Until a province is picked, the button still shows its prompt text, so a
					// message is shown and no popup opens; mContext must be a BaseFragmentActivity
					// for this cast.
					if("请选择省份".equals(province)){
						((BaseFragmentActivity)mContext).showMessage("请选择省份");
						return;
					}
					String pro=provinceButton.getText().toString();
					List<String> city = new ArrayList<String>();
					// Takes the cities of the first entry whose province equals the button text;
					// if none match, the popup opens with an empty list.
					for(AreaListEntity item:areaEntity.getRESULT()){
						if(item.getPROVINCE().equals(pro)){
							city.addAll(item.getCITIES());
							break;
						}
					}
					managerPopWindow = new SpinnerPopupWindow(mContext,cityButton) {
						public void changeState(String model) {
							// Only the city is stored here, since the province was fixed by the
							// earlier pick.
							selCity = model;
							cityButton.setText(model);
							cityButton.setTextColor(mContext.getResources().getColor(R.color.btn_blue_bg));
							arrImage2.setImageResource(R.drawable.arrow_blue);
						};
					};
					managerPopWindow.setDataSource(city);
					managerPopWindow.show();
				}
			});
			
			
			DisplayMetrics metric = new DisplayMetrics();
			mDialog.getWindow().getWindowManager().getDefaultDisplay()
					.getMetrics(metric);
			// Multiplying by 1 keeps the full display size, so the content is laid out at the
			// screen's width and height in pixels.
			int width = metric.widthPixels*1;// 屏幕宽度
			int height = metric.heightPixels*1;// 屏幕高度

			ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(width, height);
			mDialog.setContentView(mCustomView, lParams);

			return this;
		}

		/**
		 * Returns the dialog passed to the builder (laid out by create()), or the one create()
		 * made when none was passed.
		 */
		public ProvinceSelectAlertDialog build() {
			return mDialog;
		}
	}
	
}
