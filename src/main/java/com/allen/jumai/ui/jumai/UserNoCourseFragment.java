/*
 * Shows a logged-in user's details and links to two other screens. Each time the fragment resumes
 * with a login, loadData sends the stored user id as STU_ID to the tongmai.get_student_detail
 * request. The reply fills the text fields injected in onCreateView and, when an image URL is
 * present, the round avatar. The two clickable views go through onClick to UserInfoActivity or
 * MyRenmaiListActivity, using the context set by a constructor or taken from the host.
 */
package com.allen.jumai.ui.jumai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragment;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.NetworkRequest;
import com.allen.jumai.core.ResultListener;
import com.allen.jumai.model.renmaidetail.RenmaiDetailEntity;
import com.allen.jumai.model.renmaidetail.RenmaiDetailRootEntity;
import com.allen.jumai.ui.view.CircleImageView;
import com.allen.jumai.utils.ValueUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class UserNoCourseFragment extends BaseFragment implements View.OnClickListener {
	
	@InjectView(R.id.resourceTextView) TextView resourceTextView;
	@InjectView(R.id.companyTextView) TextView companyTextView;
	@InjectView(R.id.addressTextView) TextView addressTextView;
	@InjectView(R.id.industryTextView) TextView industryTextView;
	@InjectView(R.id.mobileTextView) TextView mobileTextView;
	@InjectView(R.id.businessTextView) TextView businessTextView;
	@InjectView(R.id.nameTextView) TextView nameTextView;
	@InjectView(R.id.needTextView) TextView needTextView;
	@InjectView(R.id.emailTextView) TextView emailTextView;
	@InjectView(R.id.sexTextView) TextView sexTextView;
	@InjectView(R.id.moreButton) Button moreButton;
	@InjectView(R.id.userImageView) CircleImageView userImageView;
	@InjectView(R.id.myRenmaiLayout) RelativeLayout myRenmaiLayout;
	
	/**
	 * Used to build the network request, the Picasso loader and both intents. It stays null until
	 * onCreateView runs when the no-argument constructor was used.
	 */
	private Context context;
	/**
	 * Holds the detail object from the last successful reply and is replaced on every successful
	 * load.
	 */
	private RenmaiDetailEntity entity;
	
	/**
	 * This constructor sets context; loadData and onClick pass it on. A fragment built with the
	 * no-argument constructor takes the host's in onCreateView.
	 */
	public UserNoCourseFragment(Context context) {
		this.context = context;
	}
	
	public UserNoCourseFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jumai_user_no_course, container, false);
		ButterKnife.inject(this, view);
		// Re-created by the system through the empty constructor: take the host as context.
		if (context == null) {
			context = getActivity();
		}
		
		moreButton.setOnClickListener(this);
		myRenmaiLayout.setOnClickListener(this);
		return view;
	}
	
	/**
	 * The reply is handled in the ResultListener below. The view fields must already be injected,
	 * because the success path writes to them directly.
	 */
	public void loadData(String stuId) {
		MapParams mapParams = new MapParams();
		mapParams.put("STU_ID", stuId);
		NetworkRequest request = new NetworkRequest(context);
		request.mapRequest("tongmai.get_student_detail",
				mapParams.toMap(), RenmaiDetailRootEntity.class,
				new ResultListener() {

					@Override
					public void onSucess(Object result) {
						RenmaiDetailRootEntity userRootEntity = (RenmaiDetailRootEntity) result;
						// A RESPCODE of "0" marks success. Any other code, null included, shows
						// the server's RESPMSG instead and leaves the views as they were.
						if ("0".equals(userRootEntity.getRESPCODE())) {
							entity = userRootEntity.getRESULT();
							nameTextView.setText(entity.getNAME());
							companyTextView.setText(entity.getCOMPANY_NAME());
							industryTextView.setText(entity.getINDUSTRY());
							addressTextView.setText(entity.getADDRESS());
							mobileTextView.setText(entity.getMOBILE());
							emailTextView.setText(entity.getEMAIL());
							businessTextView.setText(entity.getBUSINESS());
							resourceTextView.setText(entity.getRESOURCE());
							needTextView.setText(entity.getNEED());
							sexTextView.setText(entity.getSEX());
							// The avatar is fetched only for a non-empty URL. If the download
							// fails, onError does nothing and the image view keeps whatever it
							// showed before.
							if (ValueUtil.isStrNotEmpty(entity.getIMAGE_URL())) {
								Picasso.with(context).load(entity.getIMAGE_URL()).fetch(new Target() {

									@Override
									public void onError() {
									}

									@Override
									public void onSuccess(Bitmap bitmap) {
										userImageView.setImageBitmap(bitmap);
									}
								});
							}
						} else {
							showMessage(userRootEntity.getRESPMSG());
						}
					}

					@Override
					public void onFail(Object result) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The match is by view id, so only the two views registered in onCreateView start an
		// activity. Any other view does nothing.
		if (v.getId() == R.id.moreButton) {
			Intent intent = new Intent(context, UserInfoActivity.class);
			startActivity(intent);
		} else if (v.getId() == R.id.myRenmaiLayout){
			Intent intent = new Intent(context, MyRenmaiListActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from another screen shows current details. When
		// not logged in, no request is made and the fields keep what they showed.
		if (MainApplication.getInstance().isLogin) {
			loadData(MainApplication.getInstance().userId);
		}
	}
}
