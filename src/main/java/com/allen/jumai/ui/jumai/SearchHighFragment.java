/*
 * Advanced search screen: the user types a name and mobile number and picks area, course class,
 * industry and position, then the search button opens SearchResultListActivity with these as
 * Intent extras. onCreateView binds the widgets, routes the four picker layouts and the button to
 * onClick, and starts loadData, which fills the industry and position lists that two of the
 * pickers show. Area and class options are fetched from the server on each tap of their layout.
 * The chosen pair is kept in selProvince/selCity or selCourse/selCls for the Intent, while the
 * TextView shows only a display label.
 */
package com.allen.jumai.ui.jumai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragment;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.NetworkRequest;
import com.allen.jumai.core.ResultListener;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.area.AreaRootEntity;
import com.allen.jumai.model.condition.ConditionRootEntity;
import com.allen.jumai.model.coursecls.CourseClsRootEntity;
import com.allen.jumai.ui.view.CourseClsSelectAlertDialog;
import com.allen.jumai.ui.view.PopListSelectAlertDialog;
import com.allen.jumai.ui.view.ProvinceSelectAlertDialog;
import com.allen.jumai.ui.view.SpinnerPopupWindow;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;

import java.util.List;

/**
 * 通迈搜搜高级 Fragment
 */
public class SearchHighFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.nameEditText)
    EditText nameEditText;//用户名
    @InjectView(R.id.mobileEditText)
    EditText mobileEditText;//手机号码
    @InjectView(R.id.classLayout)
    RelativeLayout clsLayout;//选择班型布局
    @InjectView(R.id.classText)
    TextView classText;//班型
    @InjectView(R.id.areaLayout)
    RelativeLayout areaLayout;//选择地区布局
    @InjectView(R.id.areaText)
    TextView areaTextView;//地区
    @InjectView(R.id.industryLayout)
    RelativeLayout industryLayout;//选择行业布局
    @InjectView(R.id.industryText)
    TextView industryText;//行业
    @InjectView(R.id.positionLayout)
    RelativeLayout positionLayout;//选择公司职位
    @InjectView(R.id.positionText)
    TextView positionText;//职位
    @InjectView(R.id.searchButton)
    Button searchButton;//搜索按钮

    /**
     * Raw picks from the area and class dialogs. They start empty and are joined as first|second
     * when the search Intent is built, so an untouched picker whose label is not 全部 yields "|".
     */
    private String selProvince = "";
    private String selCity = "";
    private String selCourse = "";
    private String selCls = "";

    private String TAG = "SearchHighFragment";

    private SpinnerPopupWindow popWindow = null;
    private List<String> clsList;
    private List<String> industryList;
    private List<String> positionList;
    private String cls;
    private String industry;
    private String position;
    /**
     * Set by the Context constructor, or from the host in onCreateView. It is used for dialogs,
     * network checks and the result Intent.
     */
    private Context context;


    public SearchHighFragment(){

    }
    /**
     * Stores the host context for dialogs and requests; the empty constructor leaves it null until
     * onCreateView.
     */
    public SearchHighFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment must return the root
        // rather than add it.
        View view = inflater.inflate(R.layout.jumai_search_high_fragment, container, false);
        // Binding must come before the listener calls below, which dereference the injected
        // fields.
        ButterKnife.inject(this,view);
        // Re-created by the system through the empty constructor: take the host as context.
        if (context == null) {
            context = getActivity();
        }

        clsLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Runs once per view creation; the industry and position pickers read the lists it fills.
        loadData();
        return view;
    }



    @Override
    public void onClick(View v) {
        // Dispatches on view id. Any id not matched falls through to the final branch, which the
        // search button reaches.
        if (v.getId() == R.id.areaLayout) {
            getArea();
        } else if (v.getId() == R.id.classLayout) {
            getCourseCls();
        } else if (v.getId() == R.id.industryLayout) {
            // industryList and positionList are set only when loadData's request succeeds with
            // code 0; before that, these dialogs receive null.
            PopListSelectAlertDialog dialog = new PopListSelectAlertDialog(context,industryList);
            PopListSelectAlertDialog.DialogBuilder builder = new PopListSelectAlertDialog.DialogBuilder(context, dialog);
            builder.setOnPositiveButtonclickListener(new PopListSelectAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick(View v, Dialog dialog, String value, String type) {
                    // Only the label changes; the search later reads this label text back as the
                    // industry value.
                    industryText.setText(value);
                }
            });
            builder.create();
            builder.build().show();
        } else if (v.getId() == R.id.positionLayout) {
            PopListSelectAlertDialog dialog = new PopListSelectAlertDialog(context,positionList);
            PopListSelectAlertDialog.DialogBuilder builder = new PopListSelectAlertDialog.DialogBuilder(context, dialog);
            builder.setOnPositiveButtonclickListener(new PopListSelectAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick(View v, Dialog dialog, String value, String type) {
                    positionText.setText(value);
                }
            });
            builder.create();
            builder.build().show();
        } else {
            // Name and mobile are sent as typed, including empty strings.
            String name = nameEditText.getText().toString();
            String mobile = mobileEditText.getText().toString();

            String area = areaTextView.getText().toString();
            String cls = classText.getText().toString();
            String industry = industryText.getText().toString();
            String position = positionText.getText().toString();

            Intent intent = new Intent(context,SearchResultListActivity.class);
            intent.putExtra("name",name);
            intent.putExtra("mobile",mobile);
            // When the label reads 全部, that text itself is sent. Otherwise the extra is
            // selProvince|selCity: province P with city C gives "P|C", and province P alone gives
            // "P|".
            if ("全部".equals(area)){
                intent.putExtra("area",area);
            }else{
                intent.putExtra("area",selProvince + "|" + selCity);
            }
            // Same rule for class: course K with class X sends "K|X", while the label showed "KX".
            if ("全部".equals(cls)){
                intent.putExtra("cls",cls);
            }else{
                intent.putExtra("cls",selCourse + "|" + selCls);
            }
            // Industry and position come straight from their labels, whatever text those hold.
            intent.putExtra("industry",industry);
            intent.putExtra("position",position);
            startActivity(intent);
        }
    }

    /**
     * 获取地区信息
     */
    public void getArea() {
        // The parameter map is empty, and the area list is requested again on every tap.
        MapParams mapParams = new MapParams();
        new NetworkRequest(context).mapRequest("tongmai.get_area", mapParams.toMap(), AreaRootEntity.class, new ResultListener() {
            @Override
            public void onFail(Object error) {
            }

            @Override
            public void onSucess(Object o) {
                AreaRootEntity entity = (AreaRootEntity) o;
                // RESPCODE "0" opens the picker; any other code shows the server's message
                // instead, and onFail leaves the screen unchanged.
                if ("0".equals(entity.getRESPCODE())) {
                    showPop(entity);
                }else{
                    showMessage(entity.getRESPMSG());
                }
            }
        });

    }

    private void showPop(AreaRootEntity entity) {
        ProvinceSelectAlertDialog dialog = new ProvinceSelectAlertDialog(context, entity);
        ProvinceSelectAlertDialog.DialogBuilder builder = new ProvinceSelectAlertDialog.DialogBuilder(context, dialog);
        builder.setOnPositiveButtonclickListener(new ProvinceSelectAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick(View v, Dialog dialog, String province, String city) {
                // Both raw values are saved before the label is chosen, so the Intent gets exactly
                // what the dialog returned.
                selProvince = province;
                selCity = city;
                // Label precedence: if both are empty it shows 全部, otherwise the city if present,
                // else the province. For example, P with C shows C.
                if (ValueUtil.isStrEmpty(province)&&ValueUtil.isStrEmpty(city)){
                    areaTextView.setText("全部");
                }else if (ValueUtil.isStrNotEmpty(city)) {
                    areaTextView.setText(city);
                } else if (ValueUtil.isStrNotEmpty(province)) {
                    areaTextView.setText(province);
                }

            }

        });
        builder.create();
        builder.build().show();
    }

    /**
     * 获取课程班型信息
     */
    public void getCourseCls() {
        MapParams mapParams = new MapParams();
        // Same request-and-check pattern as getArea, using the course-class method and entity.
        new NetworkRequest(context).mapRequest("tongmai.get_course_class", mapParams.toMap(), CourseClsRootEntity.class, new ResultListener() {
            @Override
            public void onFail(Object error) {
            }

            @Override
            public void onSucess(Object o) {
                CourseClsRootEntity entity = (CourseClsRootEntity) o;
                if ("0".equals(entity.getRESPCODE())) {
                    showCoursePop(entity);
                }else{
                    showMessage(entity.getRESPMSG());
                }
            }
        });

    }

    private void showCoursePop(CourseClsRootEntity entity) {
        CourseClsSelectAlertDialog dialog = new CourseClsSelectAlertDialog(context, entity);
        CourseClsSelectAlertDialog.DialogBuilder builder = new CourseClsSelectAlertDialog.DialogBuilder(context, dialog);
        builder.setOnPositiveButtonclickListener(new CourseClsSelectAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick(View v, Dialog dialog, String course, String clazz) {
                    selCourse = course;
                    selCls = clazz;
                    // If both are empty it shows 全部. With a class, the label joins course and
                    // class with no separator; otherwise it shows the course alone.
                    if (ValueUtil.isStrEmpty(course)&&ValueUtil.isStrEmpty(clazz)){
                        classText.setText("全部");
                    }else if (ValueUtil.isStrNotEmpty(clazz)) {
                        classText.setText(course + clazz);
                    } else if (ValueUtil.isStrNotEmpty(course)) {
                        classText.setText(course);
                    }

            }

        });
        builder.create();
        builder.build().show();
    }

    /**
     * Fetches the search conditions and stores the class, industry and position lists. The
     * progress dialog shown in onPreExecute is hidden again in onFinally.
     */
    public void loadData() {
        SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
            @Override
            public Object call() throws Exception {
                MapParams mapParams = new MapParams();
                // The value returned here reaches onSuccess as result.
                return SearchHighFragment.this.getRequest("tongmai.get_search_condition", mapParams.toMap(), ConditionRootEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                SearchHighFragment.this.showProgress("请稍侯…", context);
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                // An empty result shows the generic error text. A non-zero RESPCODE shows the
                // server's message and leaves the lists as they were.
                if (ValueUtil.isNotEmpty(result)) {
                    ConditionRootEntity userRootEntity = (ConditionRootEntity) result;
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        clsList = userRootEntity.getRESULT().getCLASS();
                        industryList = userRootEntity.getRESULT().getINDUSTRY();
                        positionList = userRootEntity.getRESULT().getPOSITION();
                    }else{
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
                SearchHighFragment.this.hideProgress();
            }
        };
        // Without a network the task never executes, so no progress dialog appears and the lists
        // stay as they were.
        if (CommonUtils.hasAvailNetwork(context)) {
            parseJsonDoGetCodeTask.execute();
        } else {
            showMessage("请检查网络连接是否正常");
        }
    }

}
