/*
 * Edits one field of the signed-in user's profile, chosen by the "type" string extra, which runs
 * from "1" to "9". onCreate labels the screen and fills the input from the shared UserEntity held
 * by MainApplication. The save button sends the new text through the tongmai.edit_user request.
 * The same type is checked in three separate chains: which label to show, which request key to
 * send and which setter to call on success. Adding a field therefore means extending all three
 * chains. The local user entity is changed and the screen closed only after a response code of
 * "0"; any other outcome shows a message and leaves both as they were.
 */
package com.allen.jumai.ui.jumai;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.BaseEntity;
import com.allen.jumai.model.user.UserEntity;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;

/**
 * 编辑个人信息
 */
public class EditInfoActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.nav_btn)
    Button navButton;
    @InjectView(R.id.saveBtn)
    Button saveButton;
    @InjectView(R.id.tipTextView)
    TextView tipTextView;
    @InjectView(R.id.ctitleTextView)
    TextView ctitleTextView;
    @InjectView(R.id.editText)
    EditText editText;
    /**
     * type is read once in onCreate and reused by editUser's task. A value outside "1" to "9"
     * leaves the labels and input as the layout sets them, and the request then carries only
     * USER_ID.
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_activity_editinfo);
        ButterKnife.inject(this);
        type = getIntent().getStringExtra("type");
        // userEntity is read directly from the application, and the chain below calls its getters.
        // For any matched type it must already be set when this screen opens.
        UserEntity userEntity = MainApplication.getInstance().userEntity;
        if("1".equals(type)){
            ctitleTextView.setText("姓名");
            tipTextView.setText("姓名：");
            editText.setText(userEntity.getNAME());
        }else if("2".equals(type)){
            ctitleTextView.setText("我的职务");
            tipTextView.setText("我的职务：");
            editText.setText(userEntity.getPOSITION());
        }else if("3".equals(type)){
            ctitleTextView.setText("公司名称");
            tipTextView.setText("公司名称：");
            editText.setText(userEntity.getCOMPANY_NAME());
        }else if("4".equals(type)){
            ctitleTextView.setText("地址");
            tipTextView.setText("地址：");
            editText.setText(userEntity.getADDRESS());
        }else if("5".equals(type)){
            ctitleTextView.setText("主营业务");
            tipTextView.setText("主营业务：");
            editText.setText(userEntity.getBUSINESS());
        }else if("6".equals(type)){
            ctitleTextView.setText("合作资源");
            tipTextView.setText("合作资源：");
            editText.setText(userEntity.getRESOURCE());
        }else if("7".equals(type)){
            ctitleTextView.setText("合作需求");
            tipTextView.setText("合作需求：");
            editText.setText(userEntity.getNEED());
        }else if("8".equals(type)){
            ctitleTextView.setText("行业");
            tipTextView.setText("行业：");
            editText.setText(userEntity.getINDUSTRY());
        }else if("9".equals(type)){
            ctitleTextView.setText("邮箱");
            tipTextView.setText("邮箱：");
            editText.setText(userEntity.getEMAIL());
        }
        navButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Builds and runs one update request for content. The profile changes locally only in
     * onSuccess, so a failed request leaves MainApplication's copy untouched and the screen open
     * for another try.
     */
    public void editUser(final String content){
        final SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
            @Override
            public Object call() throws Exception {
                MapParams mapParams = new MapParams();
                mapParams.put("USER_ID", MainApplication.getInstance().userId);
                if("1".equals(type)){
                    mapParams.put("NAME",content);
                }else  if("2".equals(type)){
                    mapParams.put("POSITION",content);
                }else  if("3".equals(type)){
                    // For type "3" the request key is COMPANY, while the setter used on success is
                    // setCOMPANY_NAME. The two names differ and must be kept apart when this is
                    // changed.
                    mapParams.put("COMPANY",content);
                }else  if("4".equals(type)){
                    mapParams.put("ADDRESS",content);
                }else  if("5".equals(type)){
                    mapParams.put("BUSINESS",content);
                }else  if("6".equals(type)){
                    mapParams.put("RESOURCE",content);
                }else  if("7".equals(type)){
                    mapParams.put("NEED",content);
                }else  if("8".equals(type)){
                    mapParams.put("INDUSTRY",content);
                }else  if("9".equals(type)){
                    mapParams.put("EMAIL",content);
                }
                return getRequest("tongmai.edit_user", mapParams.toMap(), BaseEntity.class);
            }

            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…");
            }

            protected void onSuccess(Object object) throws Exception {
                super.onSuccess(object);
                // Any non-empty result is cast to BaseEntity. A RESPCODE of "0" counts as success;
                // otherwise the server's RESPMSG is shown.
                if (ValueUtil.isNotEmpty(object)) {
                    BaseEntity userRootEntity = (BaseEntity) object;
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        if("1".equals(type)){
                            MainApplication.getInstance().userEntity.setNAME(content);
                        }else  if("2".equals(type)){
                            MainApplication.getInstance().userEntity.setPOSITION(content);
                        }else  if("3".equals(type)){
                            MainApplication.getInstance().userEntity.setCOMPANY_NAME(content);
                        }else  if("4".equals(type)){
                            MainApplication.getInstance().userEntity.setADDRESS(content);
                        }else  if("5".equals(type)){
                            MainApplication.getInstance().userEntity.setBUSINESS(content);
                        }else  if("6".equals(type)){
                            MainApplication.getInstance().userEntity.setRESOURCE(content);
                        }else  if("7".equals(type)){
                            MainApplication.getInstance().userEntity.setNEED(content);
                        }else  if("8".equals(type)){
                            MainApplication.getInstance().userEntity.setINDUSTRY(content);
                        }else  if("9".equals(type)){
                            MainApplication.getInstance().userEntity.setEMAIL(content);
                        }
                        // The screen closes only on success, and only after the shared entity
                        // holds the new value.
                        finish();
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
                // An exception during the request is reported with the network message, and no
                // local field changes.
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                hideProgress();
            }
        };
        // Without a network the task never runs, so no progress dialog opens and nothing is
        // changed.
        if (CommonUtils.hasAvailNetwork(this)) {
            parseJsonDoGetCodeTask.execute();
        } else {
            showMessage("请检查网络连接是否正常");
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.nav_btn){
            finish();
        }else if(view.getId() == R.id.saveBtn){
            String content = editText.getText().toString();
            // Text that ValueUtil.isStrEmpty rejects is never sent; the user is asked to enter
            // content instead.
            if(ValueUtil.isStrEmpty(content)){
                showMessage("请输入内容");
            }else{
                editUser(content);
            }
        }
    }
}
