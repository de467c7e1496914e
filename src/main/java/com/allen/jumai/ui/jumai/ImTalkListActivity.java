/*
 * Shows the current user's contacts grouped under letter headings. onCreate attaches a
 * ContactAdapter to the list field and calls loadData. loadData fetches contacts for
 * MainApplication's userId in a SafeAsyncTask, sorts them by LETTER, and inserts a header entry
 * before the first contact of each new letter. Tapping a row opens RenmaiDetailActivity with that
 * row's USER_ID.
 */
package com.allen.jumai.ui.jumai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.contact.ContactEntity;
import com.allen.jumai.model.contact.ContactRootEntity;
import com.allen.jumai.ui.adapter.ContactAdapter;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通脉列表
 */
public class ImTalkListActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.nav_btn)
    Button navButton;

    @InjectView(R.id.listView)
    ListView listView;

    /**
     * Rows the adapter displays. Header rows have TYPE "0" and NAME set to a letter; contact rows
     * have TYPE "1". The same list backs both the adapter and the item click lookup.
     */
    private List<ContactEntity> list = new ArrayList<ContactEntity>();

    private ContactAdapter adapter;

    private String TAG = "ContactListActivity";

    /**
     * Letters that already have a header in list. Filled only inside loadData and never cleared.
     */
    private List<String> key = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_im_talk_list);
        ButterKnife.inject(this);


        // The adapter gets this same list instance, so rows appended in loadData become visible
        // once notifyDataSetChanged is called.
        adapter = new ContactAdapter(this, list);
        listView.setAdapter(adapter);
        this.navButton.setOnClickListener(this);
        loadData();

        //通脉点击详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position maps straight into list, headers included, because the adapter was
                // built on this list.
                ContactEntity entity = list.get(position);
                Intent intent = new Intent(ImTalkListActivity.this, RenmaiDetailActivity.class);
                intent.putExtra("stuId", entity.getUSER_ID());
                startActivity(intent);
            }
        });
    }

    public void loadData(){
        SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
            public Object call() throws Exception {
                MapParams params = new MapParams();
                // The contacts fetched belong to the user whose id is held in MainApplication.
                params.put("USER_ID", MainApplication.getInstance().userId);
                return getRequest("tongmai.get_contact_list", params.toMap(), ContactRootEntity.class);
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
                    ContactRootEntity userRootEntity = (ContactRootEntity) result;
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        List<ContactEntity> resultList = new ArrayList<ContactEntity>();
                        resultList.addAll(userRootEntity.getRESULT());
                        // Sorting uses String.compareTo on LETTER, which is case-sensitive, so
                        // contacts sharing a letter end up adjacent.
                        Collections.sort(resultList, new Comparator<ContactEntity>() {
                            public int compare(ContactEntity lhs, ContactEntity rhs) {
                                return lhs.getLETTER().compareTo(rhs.getLETTER());
                            }
                        });
                        // Example: sorted letters A, A, B produce header A, contact 1, contact 2,
                        // header B, contact 3. A letter already in key only appends the contact
                        // with TYPE "1".
                        for(ContactEntity entity : resultList){
                            if (key.indexOf(entity.getLETTER()) == -1){
                                ContactEntity en = new ContactEntity();
                                en.setNAME(entity.getLETTER());
                                en.setTYPE("0");
                                list.add(en);
                                key.add(entity.getLETTER());
                                entity.setTYPE("1");
                                list.add(entity);
                            }else{
                                entity.setTYPE("1");
                                list.add(entity);
                            }
                        }
                        // Called after all rows are appended, so the list refreshes once per load.
                        adapter.notifyDataSetChanged(list);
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
                // Rows already in list stay as they are when the request fails.
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                hideProgress();
            }
        };
        if (CommonUtils.hasAvailNetwork(this)){
            parseJsonDoGetCodeTask.execute();
        }else{
            showMessage("请检查网络连接是否正常");
        }
    }

    @Override
    public void onClick(View view) {
        // The back button closes the screen. No other view is registered with this listener.
        if (view.getId() == R.id.nav_btn){
            finish();
        }
    }

}
