/*
 * Shows the signed-in user's profile and lets the user change each part of it. onCreate binds the
 * views and routes every clickable row to onClick. onResume refills the text and the avatar from
 * the user entity kept in MainApplication, so changes saved elsewhere appear on return. Most rows
 * open EditInfoActivity with a type code, and sex is chosen in a wheel dialog and sent by
 * modifySex. The avatar goes through picture picking, then cropping via onActivityResult, then
 * uploadImage, which calls modifyUser. Logout clears the shared login state and opens
 * TabMainActivity.
 */
package com.allen.jumai.ui.jumai;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.Global;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.CommonInPacket;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.NetworkRequest;
import com.allen.jumai.core.ResultListener;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.BaseEntity;
import com.allen.jumai.model.image.ImageEntity;
import com.allen.jumai.model.image.ImageRootEntity;
import com.allen.jumai.model.user.UserEntity;
import com.allen.jumai.ui.TabMainActivity;
import com.allen.jumai.ui.WheelView;
import com.allen.jumai.ui.clipimageview.ClipImageActivity;
import com.allen.jumai.ui.view.CircleImageView;
import com.allen.jumai.ui.view.PictureGetter;
import com.allen.jumai.utils.LogFactory;
import com.allen.jumai.utils.PreferenceManager;
import com.allen.jumai.utils.Strings;
import com.allen.jumai.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the one click listener for every row and button; onClick tells them apart by view id.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener{
    private String TAG = "UserInfoActivity";
    /**
     * Fields marked InjectView have no access modifier so the injector in this package can set
     * them by layout id; they are null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.nav_btn)
    Button navButton;
    @InjectView(R.id.userImageView)
    CircleImageView userImageView;
    @InjectView(R.id.modifyPwdButton)
    Button modifyPwdButton;
    @InjectView(R.id.logoutButton)
    LinearLayout logoutButton;

    @InjectView(R.id.userImageLayout)
    RelativeLayout userImageLayout;
    @InjectView(R.id.nameLayout)
    RelativeLayout nameLayout;
    @InjectView(R.id.mobileTextView)
    TextView mobileTextView;
    @InjectView(R.id.positionLayout)
    RelativeLayout positionLayout;
    @InjectView(R.id.companyLayout)
    RelativeLayout companyLayout;
    @InjectView(R.id.addressLayout)
    RelativeLayout addressLayout;
    @InjectView(R.id.industryLayout)
    RelativeLayout industryLayout;
    @InjectView(R.id.emailLayout)
    RelativeLayout emailLayout;
    @InjectView(R.id.sexLayout)
    RelativeLayout sexLayout;
    @InjectView(R.id.businessLayout)
    RelativeLayout businessLayout;
    @InjectView(R.id.resourceLayout)
    RelativeLayout resourceLayout;
    @InjectView(R.id.needLayout)
    RelativeLayout needLayout;    @InjectView(R.id.nameTextView)
    TextView nameTextView;
    @InjectView(R.id.positionTextView)
    TextView positionTextView;
    @InjectView(R.id.companyTextView)
    TextView companyTextView;
    @InjectView(R.id.industryTextView)
    TextView industryTextView;
    @InjectView(R.id.businessTextView)
    TextView businessTextView;
    @InjectView(R.id.sexTextView)
    TextView sexTextView;
    @InjectView(R.id.resourceTextView)
    TextView resourceTextView;
    @InjectView(R.id.emailTextView)
    TextView emailTextView;
    @InjectView(R.id.needTextView)
    TextView needTextView;
    @InjectView(R.id.addressTextView)
    TextView addressTextView;

    /**
     * Created anew on each avatar tap and kept in a field so that onActivityResult can hand it the
     * picker's result.
     */
    private PictureGetter mPictureGetter;
    /**
     * Holds the sex value that the confirm button will send. It is set to the wheel's starting
     * item each time the dialog opens and overwritten when the wheel reports a selection, so
     * confirming without scrolling sends the value the wheel shows.
     */
    private String curSex;

    /**
     * Request code for the crop screen. onActivityResult sends every other request code to the
     * picture getter, so a picker request that also used 3 would be taken for a crop result.
     */
    private final int CROP_RESULT_CODE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because injection looks up every field
        // in the content view and throws if one is missing.
        setContentView(R.layout.jumai_user_info);
        ButterKnife.inject(this);
        // Every clickable view shares this activity as its listener; a view registered here
        // without a matching branch in onClick does nothing when clicked.
        navButton.setOnClickListener(this);
        modifyPwdButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        userImageLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
        resourceLayout.setOnClickListener(this);
        needLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the shared entity on every resume rather than once, so values changed in
        // EditInfoActivity, by modifySex or by uploadImage show when the user comes back.
        final UserEntity userEntity = MainApplication.getInstance().userEntity;
        // Resets curSex to the stored value, dropping any wheel choice that was never confirmed.
        curSex=userEntity.getSEX();
        nameTextView.setText(userEntity.getNAME());
        positionTextView.setText(userEntity.getPOSITION());
        // The mobile row shows MainApplication.userName rather than a field of the entity, and no
        // click listener is set for it.
        mobileTextView.setText(MainApplication.getInstance().userName);
        companyTextView.setText(userEntity.getCOMPANY_NAME());
        addressTextView.setText(userEntity.getADDRESS());
        industryTextView.setText(userEntity.getINDUSTRY());
        emailTextView.setText(userEntity.getEMAIL());
        sexTextView.setText(userEntity.getSEX());
        businessTextView.setText(userEntity.getBUSINESS());
        resourceTextView.setText(userEntity.getRESOURCE());
        needTextView.setText(userEntity.getNEED());
        // If isStrNotEmpty rejects the URL, the bundled default image is shown. Otherwise Picasso
        // fetches it, and only a successful load replaces the picture, so a failed load keeps
        // whatever was shown before.
        if (ValueUtil.isStrNotEmpty(userEntity.getUSER_IMAGE())) {
            Picasso.with(this).load(userEntity.getUSER_IMAGE()).fetch(new Target() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    userImageView.setImageBitmap(bitmap);
                }

                @Override
                public void onError() {

                }
            });
        } else {
            userImageView.setImageResource(R.drawable.user_default);
        }
    }

    /**
     * Any result other than the crop result is forwarded to the picture getter, and the result
     * code is not checked. A forwarded result needs mPictureGetter to be non-null, which holds
     * only after the avatar row has been tapped in this instance.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CROP_RESULT_CODE) {
            // 取消裁切：没有数据，头像不变
            if (resultCode != RESULT_OK) {
                return;
            }
            // The crop screen returns the cropped file path in the "crop_image" extra, and that
            // path is the file uploadImage sends.
            String imagePath = data.getStringExtra("crop_image");
            LogFactory.e(TAG, "------裁切成功---" + imagePath);
            uploadImage(imagePath);
        } else {
            mPictureGetter.doOnPath(requestCode, resultCode, data);
        }
    }

    /**
     * Launches the crop screen for the picked file with CROP_RESULT_CODE, so its answer comes back
     * through the crop branch of onActivityResult.
     */
    private void startCropImageActivity(String imagePath) {
        ClipImageActivity.startActivity(UserInfoActivity.this, imagePath, CROP_RESULT_CODE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nav_btn) {
            finish();
        } else if (v.getId() == R.id.userImageLayout) {
            // The picker's own result comes back through onActivityResult, which forwards it to
            // this instance; its onSuccess gets the chosen file path and goes straight on to
            // cropping.
            mPictureGetter = new PictureGetter(UserInfoActivity.this) {
                @Override
                public void onSuccess(String path) {
                    startCropImageActivity(path);
                }
            };
            mPictureGetter.show();
        } else if (v.getId() == R.id.nameLayout) {
            // Text rows open EditInfoActivity with a "type" extra that names the field: name 1,
            // position 2, company 3, address 4, business 5, resource 6, need 7, industry 8, email
            // 9. These strings must match what EditInfoActivity reads.
            Intent intent = new Intent(UserInfoActivity.this, EditInfoActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        } else if (v.getId() == R.id.positionLayout) {
            Intent intent = new Intent(UserInfoActivity.this, EditInfoActivity.class);
            intent.putExtra("type", "2");
            startActivity(intent);
        } else if (v.getId() == R.id.companyLayout) {
            Intent intent = new Intent(UserInfoActivity.this, EditInfoActivity.class);
            intent.putExtra("type", "3");
            startActivity(intent);
        } else if (v.getId() == R.id.addressLayout) {
            Intent intent = new Intent(UserInfoActivity.this, EditInfoActivity.class);
            intent.putExtra("type", "4");
            startActivity(intent);
        } else if (v.getId() == R.id.businessLayout) {
            Intent intent = new Intent(UserInfoActivity.this, EditInfoActivity.class);
            intent.putExtra("type", "5");
            startActivity(intent);
        } else if (v.getId() == R.id.industryLayout) {
            Intent intent = new Intent(UserInfoActivity.this, EditInfoActivity.class);
            intent.putExtra("type", "8");
            startActivity(intent);
        } else if (v.getId() == R.id.emailLayout) {
            Intent intent = new Intent(UserInfoActivity.this, EditInfoActivity.class);
            intent.putExtra("type", "9");
            startActivity(intent);
        } else if (v.getId() == R.id.sexLayout) {
            // The wheel offers only these two items; whichever string is confirmed is what
            // modifySex sends and what sexTextView then shows.
            List<String> data = new ArrayList<String>();
            data.add("男");
            data.add("女");
            LayoutInflater inflater = LayoutInflater.from(UserInfoActivity.this);
            View outerView = inflater.inflate(R.layout.wheel_view, null);
            WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
            wv.setOffset(0);
            wv.setItems(data);
            // Starts the wheel on the current value. Text equal to the first item selects index 0;
            // anything else, including empty text, selects index 1. For example, an empty sex
            // field opens on the second item, and confirming without scrolling sends that item.
            if (ValueUtil.isStrNotEmpty(sexTextView.getText().toString()) && "男".equals(sexTextView.getText().toString())) {
                wv.setSeletion(0);
                curSex = data.get(0);
            } else {
                wv.setSeletion(1);
                curSex = data.get(1);
            }
            wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                    curSex=item;
                }
            });
            // Only the confirm button has a listener; closing the dialog any other way sends
            // nothing and leaves the shown value unchanged.
            new AlertDialog.Builder(UserInfoActivity.this)
                    .setTitle("请选择性别")
                    .setView(outerView)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            modifySex(curSex);
                        }
                    })
                    .show();
        } else if (v.getId() == R.id.resourceLayout) {
            Intent intent = new Intent(UserInfoActivity.this, EditInfoActivity.class);
            intent.putExtra("type", "6");
            startActivity(intent);
        } else if (v.getId() == R.id.needLayout) {
            Intent intent = new Intent(UserInfoActivity.this, EditInfoActivity.class);
            intent.putExtra("type", "7");
            startActivity(intent);
        } else if (v.getId() == R.id.modifyPwdButton) {
            Intent intent = new Intent(UserInfoActivity.this, ModifyPasswordActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.logoutButton) {
            // The logging-out action sits on the negative button and plain dismissal on the
            // positive one, so swapping these two setters swaps the behaviour, not just the button
            // positions.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否确认退出登录？");
            builder.setTitle("提示");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Clears the in-memory login state shared through MainApplication; any code
                    // that reads userEntity after this gets null.
                    MainApplication.getInstance().isLogin = false;
                    MainApplication.getInstance().userEntity = null;
                    // Writes an empty string through PreferenceManager under the "USERNAME" and
                    // "PWD" names.
                    PreferenceManager.saveString("USERNAME", "PWD", "");
                    // Broadcasts the "LOGIN_SUCCESS" and "CHANGE_TAB" actions to any registered
                    // receivers before starting TabMainActivity; this activity is not finished
                    // here.
                    sendBroadcast(new Intent("LOGIN_SUCCESS"));
                    sendBroadcast(new Intent("CHANGE_TAB"));
                    Intent intent = new Intent(UserInfoActivity.this, TabMainActivity.class);
                    startActivity(intent);
                }
            });
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Uploads the cropped file. On success code "0" it stores the full image URL in
     * MainApplication and in the user entity, displays the image, and calls modifyUser so the
     * server links the image to the user. call does the network work, and onSuccess, onException
     * and onFinally handle what it returns.
     */
    public void uploadImage(String filePath) {
        SafeAsyncTask<Object> parseJsonDoLoginTask = new SafeAsyncTask<Object>() {
            @Override
            public Object call() throws Exception {
                HttpRequest httpRequest = HttpRequest.post("http://app.service.example/index.php?/api/API_KEY_PLACEHOLDER/tongmai.upload");
                // Connecting and reading each allow 8000 ms.
                httpRequest.connectTimeout(8000);
                httpRequest.readTimeout(8000);
                CommonInPacket commonInPacket;
                ImageRootEntity entity = null;
                // Sends the file as the multipart part "IMAGE", named by
                // Global.getImageUploadName().
                httpRequest.part("IMAGE", Global.getImageUploadName(), "multipart/form-data;boundary=*****", new File(
                        filePath));
                // A body is parsed only when the HTTP status is ok. Any other status returns null,
                // which onSuccess reports as a failed query rather than as a connection failure.
                if (httpRequest.ok()) {
                    String result = Strings.toString(httpRequest.bufferedReader());
                    Log.e(TAG, "doUploadImageTask()-result:" + result);
                    commonInPacket = new CommonInPacket(result);
                    entity = (ImageRootEntity) commonInPacket.parseData(ImageRootEntity.class);
                }
                return entity;
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍候…");
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    ImageRootEntity userRootEntity = (ImageRootEntity) result;
                    // Any code other than "0" shows the server's RESPMSG and skips both the image
                    // update and modifyUser.
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        ImageEntity imageEntity = userRootEntity.getRESULT();
                        // Joins BASE_URL and IMAGE_URL into the address used for display; for
                        // example, a base of "img/" and a path of "u1.jpg" give "img/u1.jpg".
                        // modifyUser below sends only IMAGE_URL.
                        MainApplication.getInstance().userImage = imageEntity.getBASE_URL() + imageEntity.getIMAGE_URL();
                        MainApplication.getInstance().userEntity.setUSER_IMAGE(MainApplication.getInstance().userImage);
                        // A failed load hides the progress indicator early and keeps the old
                        // picture; a successful one replaces it.
                        Picasso.with(UserInfoActivity.this).load(MainApplication.getInstance().userImage).fetch(new Target() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                userImageView.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onError() {
                                hideProgress();
                            }
                        });
                        // Called straight away, without waiting for the image to load, so the
                        // server update and the display load proceed independently.
                        modifyUser(imageEntity.getIMAGE_URL());
                    } else {
                        showMessage(userRootEntity.getRESPMSG());
                    }
                } else {
                    showMessage("查询失败，请重试");
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                // Exceptions passed to this hook show one generic connection-failure message, with
                // no detail from the exception.
                showMessage("连接服务器失败");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                // Hides the progress indicator shown in onPreExecute, whatever the outcome.
                hideProgress();
            }
        };
        parseJsonDoLoginTask.execute();
    }

    /**
     * Sends only USER_ID and SEX to tongmai.edit_user. The label and the stored entity change only
     * in onSucess, so a failed request leaves the old value shown; onFail is empty, so this method
     * shows no message on failure.
     */
    private void modifySex(final String sex) {
        showProgress();
        MapParams mapParams = new MapParams();
        mapParams.put("USER_ID", MainApplication.getInstance().userId).put("SEX", sex);
        NetworkRequest request = new NetworkRequest(this);
        request.mapRequest("tongmai.edit_user", mapParams.toMap(),
                BaseEntity.class, new ResultListener() {

                    @Override
                    public void onSucess(Object result) {
                        showMessage("修改成功");
                        sexTextView.setText(sex);
                        MainApplication.getInstance().userEntity.setSEX(sex);
                    }

                    @Override
                    public void onFail(Object error) {
                    }

                });
    }

    /**
     * Links the uploaded image to the user by sending USER_ID and the relative USER_IMAGE path to
     * tongmai.edit_user, the same call modifySex uses, through the getRequest helper. uploadImage
     * starts it from its onSuccess, so its progress dialog follows the upload's.
     */
    private void modifyUser(final String imageUrl) {
        SafeAsyncTask<Object> parseJsonDoLoginTask = new SafeAsyncTask<Object>() {
            @Override
            public Object call() throws Exception {
                MapParams params = new MapParams();
                params.put("USER_ID", MainApplication.getInstance().userId).put("USER_IMAGE", imageUrl);
                return getRequest("tongmai.edit_user", params.toMap(), BaseEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍候…");
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    BaseEntity userRootEntity = (BaseEntity) result;
                    // As with the upload, "0" means success and any other code shows RESPMSG; an
                    // empty result gives the generic failure message instead.
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        showMessage("修改成功");
                    } else {
                        showMessage(userRootEntity.getRESPMSG());
                    }
                } else {
                    showMessage("查询失败，请重试");
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                showMessage("连接服务器失败");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                // Hides this task's progress indicator on every outcome, as in uploadImage.
                hideProgress();
            }
        };
        parseJsonDoLoginTask.execute();
    }
}
