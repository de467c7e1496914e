/*
 * Hot-search screen: it downloads popular keywords, shows them as tags in a TagCloudLinkView, and
 * opens SearchResultListActivity with the tapped tag's text as the keyword extra. onCreateView
 * binds the view, starts loadData and then installs the tag listener. loadData's task adds one Tag
 * per keyword and draws the cloud once all of them are added.
 */
package com.allen.jumai.ui.jumai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseFragment;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.keywordmodel.KeywordEntity;
import com.allen.jumai.model.keywordmodel.KeywordRootEntity;
import com.allen.jumai.ui.view.Tag;
import com.allen.jumai.ui.view.TagCloudLinkView;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.LogFactory;
import com.allen.jumai.utils.ValueUtil;

import java.util.List;

/**
 * 通迈搜搜热门搜索 Fragment
 */
public class SearchHotFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.tagView)
    TagCloudLinkView tagView;

    private String TAG = "SearchHotFragment";
    /**
     * Set by the Context constructor, or from the host in onCreateView. It is used for the
     * progress dialog, network check and result Intent.
     */
    private Context context;


    public SearchHotFragment(){

    }
    public SearchHotFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jumai_search_hot_fragment, container, false);
        // tagView must be bound before loadData and the listener below use it.
        ButterKnife.inject(this,view);
        // Re-created by the system through the empty constructor: take the host as context.
        if (context == null) {
            context = getActivity();
        }
        // Started before the listener is set, so taps only lead to a search once the listener
        // below is in place.
        loadData();

        tagView.setOnTagSelectListener(new TagCloudLinkView.OnTagSelectListener() {

            @Override
            public void onTagSelected(Tag tag, int position) {
                LogFactory.e("-----", "=====" + tag.getText());
                Intent intent = new Intent(context,SearchResultListActivity.class);
                intent.putExtra("keyword",tag.getText());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 获取热词信息
     */
    public void loadData() {
        SafeAsyncTask parseJsonDoGetCodeTask = new SafeAsyncTask() {
            @Override
            public Object call() throws Exception {
                MapParams mapParams = new MapParams();
                return SearchHotFragment.this.getRequest("tongmai.get_keyword", mapParams.toMap(), KeywordRootEntity.class);
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                SearchHotFragment.this.showProgress("请稍侯…", context);
            }

            @Override
            protected void onSuccess(Object result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    KeywordRootEntity userRootEntity = (KeywordRootEntity) result;
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        List<KeywordEntity> list = userRootEntity.getRESULT();
                        // Each keyword becomes a Tag whose id is its list index, so the third
                        // keyword gets id 2.
                        for (int i =0;i<list.size();i++){
                            KeywordEntity word = list.get(i);
                            tagView.add(new Tag(i,word.getKEYWORD()));
                        }
                        // drawTags runs once, after the loop, so the cloud is laid out with every
                        // tag present.
                        tagView.drawTags();
                    }else{
                        // A non-zero RESPCODE shows the server's message and adds no tags.
                        showMessage(userRootEntity.getRESPMSG());
                    }

                } else {
                    showMessage("出错");
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                // Exceptions of any kind are reported with the network-check text.
                super.onException(e);
                e.printStackTrace();
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();
                // Hidden here, paired with the progress dialog shown in onPreExecute.
                SearchHotFragment.this.hideProgress();
            }
        };
        // Offline, the task is skipped entirely and the cloud stays empty.
        if (CommonUtils.hasAvailNetwork(context)) {
            parseJsonDoGetCodeTask.execute();
        } else {
            showMessage("请检查网络连接是否正常");
        }
    }

}
