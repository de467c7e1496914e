/*
 * Shows one student's profile fetched from the server and offers call, email and collect actions
 * on it. onCreate reads the stuId extra and starts loadData, then wires click handling and the
 * login-dependent button styling, and registers a receiver for the LOGIN_SUCCESS broadcast.
 * loadData's task fills the text views and the shared entity field. onClick reads that field, so
 * the call and email actions do nothing until a load has succeeded. Login state and the user's
 * STATE from MainApplication decide which actions go ahead and how the phone button looks, and the
 * receiver reapplies that styling after a login.
 */
package com.allen.jumai.ui.jumai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.BaseEntity;
import com.allen.jumai.model.renmai.RenmaiEntity;
import com.allen.jumai.model.renmaidetail.RenmaiDetailEntity;
import com.allen.jumai.model.renmaidetail.RenmaiDetailRootEntity;
import com.allen.jumai.ui.LoginActivity;
import com.allen.jumai.ui.view.CircleImageView;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 学员详情
 */
public class RenmaiDetailActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.nav_btn)				Button       navButton; //返回按钮
    @InjectView(R.id.addressTextView)		TextView addressTextView; //学员公司所在地
    @InjectView(R.id.userImageView)			CircleImageView userImageView; //学员头像
    @InjectView(R.id.emailButton)			Button       emailButton; //发送邮件
    @InjectView(R.id.resourceTextView)		TextView resourceTextView; //拥有资源
    @InjectView(R.id.companyTextView)		TextView companyTextView; //学员所在公司
    @InjectView(R.id.needTextView)			TextView needTextView; //资源需求
    @InjectView(R.id.collect_btn)			Button       collectButton; //收藏按钮
    @InjectView(R.id.clsTextView)			TextView clsTextView; //学员级别
    @InjectView(R.id.industryTextView)		TextView industryTextView; //学员所在行业
    @InjectView(R.id.mobileButton)			Button       mobileButton; //联系电话
    @InjectView(R.id.businessTextView)		TextView businessTextView; //学员主营
    @InjectView(R.id.nameTextView)			TextView nameTextView; //学员姓名职位
    @InjectView(R.id.sexTextView)			TextView sexTextView; //学员性别

    

    /**
     * Kept beyond the initial load because collectStu sends it as STUDENT_ID.
     */
    private String      stuId; //学员id
    
    //登陆成功后刷新权限显示
  	MessageReceiver mMessageReceiver;

    /**
     * Stays null until the detail request returns RESPCODE "0"; onClick checks it before reading
     * the phone, IM or email.
     */
    private RenmaiDetailEntity entity; //学员详情对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_renmai_detail);
        ButterKnife.inject(this);

        // The launching Intent is expected to carry extras with a stuId string; if the key is
        // absent, getString returns null, and that null is sent on as STU_ID.
        stuId = getIntent().getExtras().getString("stuId");

        // This only starts the request; the text views are filled later, in onSuccess.
        loadData(stuId);

        navButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        mobileButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        // The styling depends only on login state, not on the loaded entity, so it can run before
        // the data arrives.
        setData();
        
        /*
         * 设置登陆成功的广播
         */
        registerMessageReceiver();
    }
    
    /*
     * 根据权限判断信息是否显示完整
     */
	public void setData(){
		// Example: logged in with STATE "1" gives the call_btn background; logged out, or logged
		// in with any other STATE, gives big_message.
		if (MainApplication.getInstance().isLogin && "1".equals(MainApplication.getInstance().userEntity.getSTATE())){
			mobileButton.setBackgroundResource(R.drawable.call_btn);
		}
		else {
			mobileButton.setBackgroundResource(R.drawable.big_message);
		}
	}

    public void loadData(final String stuId) {
        // call builds the STU_ID parameter and performs the request. The other hooks show progress
        // before it runs, update the views on success, report a network problem on exception, and
        // hide the progress indicator in onFinally.
        SafeAsyncTask<RenmaiDetailRootEntity> parseJsonDoGetCodeTask = new SafeAsyncTask<RenmaiDetailRootEntity>() {
            public RenmaiDetailRootEntity call() throws Exception {
                MapParams mapParams = new MapParams();
                mapParams.put("STU_ID", stuId);
                return getRequest("tongmai.get_student_detail", mapParams.toMap(), RenmaiDetailRootEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…");
            }

            @Override
            protected void onSuccess(final RenmaiDetailRootEntity result) throws Exception {
                super.onSuccess(result);
                // Only RESPCODE "0" counts as success. Any other code shows the server's RESPMSG,
                // and an empty result shows a generic error.
                if (ValueUtil.isNotEmpty(result)) {
                    String respCode = result.getRESPCODE();
                    if ("0".equals(respCode)) {
                        entity = result.getRESULT();
                        // The name and position share one view, separated by a single space.
                        nameTextView.setText(entity.getNAME()+" "+entity.getPOSITION());
                        companyTextView.setText(entity.getCOMPANY_NAME());
                        clsTextView.setText(entity.getCLASS());
                        industryTextView.setText(entity.getINDUSTRY());
                        addressTextView.setText(entity.getADDRESS());
                        sexTextView.setText(entity.getSEX());
                        businessTextView.setText(entity.getBUSINESS());
                        resourceTextView.setText(entity.getRESOURCE());
                        needTextView.setText(entity.getNEED());

                        // The avatar is requested only for a non-empty URL; otherwise the image
                        // view keeps what the layout gave it.
                        if (ValueUtil.isStrNotEmpty(entity.getIMAGE_URL())){
                            Picasso
                            .with(RenmaiDetailActivity.this)
                            .load(entity.getIMAGE_URL())
                            .fetch(new Target() {
                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    userImageView.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onError() {
                                }

                            });
                        }
                    } else {
                        showMessage(result.getRESPMSG());
                    }

                } else {
                    showMessage("出错");
                }
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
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
        // With no network the task is never executed, so no progress indicator appears and only
        // the message is shown.
        if (CommonUtils.hasAvailNetwork(this)) {
            parseJsonDoGetCodeTask.execute();
        } else {
            showMessage("请检查网络连接是否正常");
        }


    } //loadData ends here

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nav_btn) {
            finish();
        }
        else if (v.getId() == R.id.collect_btn) {
            // Collecting needs a logged-in user. Otherwise the login screen opens instead, and the
            // collect is not retried afterwards.
            if (MainApplication.getInstance().isLogin){
            	collectStu();
			} else {
            	Intent intent = new Intent(RenmaiDetailActivity.this, LoginActivity.class);  
                startActivity(intent);
			}
        }
        else if (v.getId() == R.id.mobileButton) {
        	// 详情尚未加载成功时不处理
        	if (entity != null) {
        		// Only the phone and IM are copied into a RenmaiEntity, because that is the type
        		// goToCallOrIm accepts.
        		RenmaiEntity en = new RenmaiEntity();
        		en.setPHONE(entity.getMOBILE());
        		en.setIM(entity.getIM());
        		CommonUtils.goToCallOrIm(this, en);
        	}
        }
        else if (v.getId() == R.id.emailButton) {
        	// Email needs loaded details with a non-empty address and a logged-in user. STATE "1"
        	// opens the mail composer directly. For any other STATE the user is refused only when
        	// IS_APPLY is "0", so other values still reach the composer.
        	if (entity != null && ValueUtil.isStrNotEmpty(entity.getEMAIL())) {
        		if (MainApplication.getInstance().isLogin){
        			if ("1".equals(MainApplication.getInstance().userEntity.getSTATE())){
        				// ACTION_SENDTO with a mailto: URI targets email apps, and the subject and
        				// body start empty.
        				Intent data=new Intent(Intent.ACTION_SENDTO);  
            	        data.setData(Uri.parse("mailto:"+entity.getEMAIL()));  
            	        data.putExtra(Intent.EXTRA_SUBJECT, "");  
            	        data.putExtra(Intent.EXTRA_TEXT, "");  
            	        startActivity(data);
        			} else {
						if ("0".equals(MainApplication.getInstance().userEntity.getIS_APPLY())){
							Toast.makeText(RenmaiDetailActivity.this, "抱歉，身份不符，请报名参加培训课程成为学员用户。",Toast.LENGTH_SHORT).show(); 
						} else {
							Intent data=new Intent(Intent.ACTION_SENDTO);  
		        	        data.setData(Uri.parse("mailto:"+entity.getEMAIL()));  
		        	        data.putExtra(Intent.EXTRA_SUBJECT, "");  
		        	        data.putExtra(Intent.EXTRA_TEXT, "");  
		        	        startActivity(data);
						}
					}
				} else {
					// A user who is not logged in is sent to the login screen instead of the
					// composer.
					Intent intent = new Intent(RenmaiDetailActivity.this, LoginActivity.class);  
		            startActivity(intent);
				}
			}
        }
    } //onClick ends here
    
    public void collectStu(){
    	SafeAsyncTask<BaseEntity> parseJsonDoGetCodeTask = new SafeAsyncTask<BaseEntity>() {
            public BaseEntity call() throws Exception {
                MapParams mapParams = new MapParams();
                // The request pairs the application's userId with this screen's stuId. The reply
                // is read only for its response code and message.
                mapParams.put("USER_ID", MainApplication.getInstance().userId)
                	.put("STUDENT_ID", stuId);
                return getRequest("tongmai.collect_student", mapParams.toMap(), BaseEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…");
            }

            @Override
            protected void onSuccess(final BaseEntity result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    String respCode = result.getRESPCODE();
                    if ("0".equals(respCode)) {
                    	showMessage("收藏成功");
                    } else {
                        showMessage(result.getRESPMSG());
                    }

                } else {
                    showMessage("出错");
                }
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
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
        // As in loadData, the task does not start without a network, so only the message is shown.
        if (CommonUtils.hasAvailNetwork(this)) {
            parseJsonDoGetCodeTask.execute();
        } else {
            showMessage("请检查网络连接是否正常");
        }
    }//collect ends here
    
    /**
	 * 注册登陆成功广播
	 */
  	public void registerMessageReceiver() {  
          // A new receiver is created on each call, and onDestroy unregisters whichever one
          // mMessageReceiver holds.
          mMessageReceiver = new MessageReceiver();  
          IntentFilter filter = new IntentFilter();
          // Priority matters only for ordered broadcasts, where it places this receiver ahead of
          // normal-priority ones.
          filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
          filter.addAction("LOGIN_SUCCESS");  
          if (ValueUtil.isNotEmpty(RenmaiDetailActivity.this)){
        	  registerReceiver(mMessageReceiver, filter);
          }
    }
  	
  	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onCreate, so the receiver is not left registered
		// after the activity is destroyed.
		unregisterReceiver(mMessageReceiver);
	}
	
	/**
	 * 登陆成功后刷新权限显示
	 *
	 */
  	public class MessageReceiver extends BroadcastReceiver {  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            // A matching action reruns setData, so after a login the phone button switches to
            // call_btn when the user's STATE is "1".
            if ("LOGIN_SUCCESS".endsWith(intent.getAction())){
            	setData();
            }
        }  
    }

} //RenmaiDetailActivity ends here
