/*
 * Shows a paged list of RenmaiEntity entries for the current userId, opens an entry's detail
 * screen, passes an entry to CommonUtils.goToCallOrIm, and deletes several entries at once.
 * onCreate binds the views, wires the adapter and the list's refresh and load-more callbacks, and
 * starts the first load. loadData fetches one page on a background task and either replaces or
 * appends to list. The activity and its inner adapter share list, ids and isEdit, and the adapter
 * redraws rows from them on each notifyDataSetChanged. A delete sends the ticked ids joined by
 * commas, prunes list on success, then leaves edit mode.
 */
package com.allen.jumai.ui.jumai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.app.MainApplication;
import com.allen.jumai.core.MapParams;
import com.allen.jumai.core.NetworkRequest;
import com.allen.jumai.core.ResultListener;
import com.allen.jumai.core.SafeAsyncTask;
import com.allen.jumai.model.BaseEntity;
import com.allen.jumai.model.renmai.RenmaiEntity;
import com.allen.jumai.model.renmai.RenmaiListEntity;
import com.allen.jumai.model.renmai.RenmaiRootEntity;
import com.allen.jumai.ui.adapter.ArrayListAdapter;
import com.allen.jumai.ui.view.CircleImageView;
import com.allen.jumai.ui.view.NxListView;
import com.allen.jumai.utils.CommonUtils;
import com.allen.jumai.utils.ValueUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyRenmaiListActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.noDataMsg)
    TextView textView;
    @InjectView(R.id.nav_btn)
    Button navButton;
    @InjectView(R.id.del_btn)
    Button delBtn;
    @InjectView(R.id.titleTextView)
    TextView titleTextView;
    @InjectView(R.id.editBtn)
    Button editBtn;
    /**
     * Backing data for the adapter and the click handlers. Load-more appends to it, the first load
     * and refresh replace its contents, and a successful delete removes entries from it.
     */
    private List<RenmaiEntity> list = new ArrayList<>();
    private MyRenmaiAdapter adapter;
    @InjectView(R.id.msg_listview)
    NxListView listView;

    /**
     * One-based page to request next. onLoadMore increments it before loading, and the failure
     * paths in loadData decrement it back, so a failed load-more asks for the same page again.
     */
    private int currentPage = 1;
    private int totalPage;
    /**
     * Sent as PAGE_SIZE, and also used to compute the scroll position of the newest page.
     */
    private int SIZE_PER_PAGE = 15;
    private String TAG = "MyRenmaiListActivity";
    /**
     * True while the screen is in delete mode. getView reads it to show each row's selection
     * button or its message icon.
     */
    private boolean isEdit = false;
    /**
     * STU_ID values ticked in delete mode, each held at most once because a second tap removes it.
     * It is cleared whenever edit mode is toggled.
     */
    private List<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_my_renmai_list);
        ButterKnife.inject(this);

        // getView sets each message icon's tag to its row position, so this one shared listener
        // can map a tap back to the entry in list.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                RenmaiEntity entity = list.get(position);
                CommonUtils.goToCallOrIm(MyRenmaiListActivity.this, entity);
            }
        };

        adapter = new MyRenmaiAdapter(this, list, listener);
        listView.setAdapter(adapter);
        navButton.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        delBtn.setOnClickListener(this);
        loadData(0);

        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        listView.setNoDataMsg("");
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(new NxListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page one and replaces the contents instead of appending to
                // them.
                currentPage = 1;
                loadData(0);
            }
        });

        listView.setOnLoadListener(new NxListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before loading. loadData undoes this if the request fails or
                // cannot start.
                currentPage += 1;
                loadData(1);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's position is one higher than the index into list, so one is
                // subtracted before the lookup. The detail screen receives only the STU_ID.
                RenmaiEntity renmaiEntity = list.get(position - 1);
                Intent intent = new Intent(MyRenmaiListActivity.this, RenmaiDetailActivity.class);
                intent.putExtra("stuId", renmaiEntity.getSTU_ID());
                startActivity(intent);
            }
        });

    }

    /**
     * type 1 appends the fetched page to list, for load-more. Any other value clears list first,
     * for the first load and refresh. The request reads currentPage when it runs, so callers set
     * it before calling.
     */
    public void loadData(final int type) {

        SafeAsyncTask<BaseEntity> parseJsonDoGetCodeTask = new SafeAsyncTask<BaseEntity>() {

            @Override
            public BaseEntity call() throws Exception {
                MapParams mapParams = new MapParams();
                mapParams.put("CURRENT_PAGE", String.valueOf(currentPage))
                        .put("PAGE_SIZE", String.valueOf(SIZE_PER_PAGE))
                        .put("USER_ID", MainApplication.getInstance().userId);

                // Runs in the task's call method; onSuccess casts the returned entity to
                // RenmaiRootEntity.
                return MyRenmaiListActivity.this.getRequest("tongmai.get_my_renmai_list", mapParams.toMap(), RenmaiRootEntity.class);

            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
                showProgress("请稍侯…");
            }

            @Override
            protected void onSuccess(BaseEntity result) throws Exception {
                super.onSuccess(result);
                if (ValueUtil.isNotEmpty(result)) {
                    RenmaiRootEntity userRootEntity = (RenmaiRootEntity) result;
                    if ("0".equals(userRootEntity.getRESPCODE())) {
                        RenmaiListEntity renmaiListEntity = userRootEntity.getRESULT();
                        // A TOTAL_PAGE of zero hides the list view and shows the no-data text
                        // instead.
                        if (Integer.parseInt(renmaiListEntity.getTOTAL_PAGE()) > 0) {
                            listView.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.GONE);
                            textView.setVisibility(View.VISIBLE);
                        }
                        // Appending keeps earlier pages for load-more. Replacing avoids duplicates
                        // when page one is fetched again.
                        if (type == 1)
                            list.addAll(renmaiListEntity.getLIST());
                        else {
                            list.clear();
                            list.addAll(renmaiListEntity.getLIST());
                        }
                        adapter.notifyDataSetChanged(list);
                        totalPage = Integer.parseInt(renmaiListEntity.getTOTAL_PAGE());

                        // Passes the paging state to the list view, then scrolls. With 15 rows per
                        // page, after page 3 loads the selection is (3 - 1) * 15 = 30, the first
                        // row of the newly appended page. After a refresh it is 0.
                        listView.setTotalPage(totalPage);
                        listView.setCurrentPage(currentPage);
                        listView.setSelection((currentPage - 1) * SIZE_PER_PAGE);
                    } else {

                        // A non-zero RESPCODE leaves list and totalPage unchanged and only shows
                        // the server's message.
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
                // Only a load-more advanced the page, so only then is it rolled back.
                if (type == 1) {
                    currentPage--;
                }
                showMessage("请检查网络连接是否正常");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                // Both indicators are ended whatever the type, because either a refresh or a
                // load-more may have started this task. The progress dialog opened in onPreExecute
                // is closed here.
                super.onFinally();
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                hideProgress();

            }
        };
        // Without a network the task never starts, so the indicator reset and page rollback happen
        // here directly. No progress dialog was opened, so none is hidden.
        if (CommonUtils.hasAvailNetwork(this)) {
            parseJsonDoGetCodeTask.execute();
        } else {
            listView.onLoadMoreComplete();
            listView.onRefreshComplete();
            if (type == 1) {
                currentPage--;
            }
            showMessage("请检查网络连接是否正常");
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nav_btn) {
            finish();
        } else if (v.getId() == R.id.del_btn) {
            // The delete button is visible only in edit mode, and nothing is sent while no row is
            // ticked.
            if (ids.size() > 0) {
                final String delId = listToString(ids);
                MapParams mapParams = new MapParams();
                mapParams.put("USER_ID", MainApplication.getInstance().userId)
                        .put("STU_IDS", delId);
                new NetworkRequest(this).mapRequest("tongmai.delete_renmai", mapParams.toMap(), BaseEntity.class, new ResultListener() {
                    @Override
                    public void onSucess(Object object) {
                        BaseEntity baseEntity = (BaseEntity) object;
                        if ("0".equals(baseEntity.getRESPCODE())) {
                            // Removes every entry whose STU_ID is still in ids. This must run
                            // before the performClick below, because leaving edit mode clears ids.
                            Iterator<RenmaiEntity> it = list.iterator();
                            while (it.hasNext()) {
                                RenmaiEntity en = it.next();
                                if (ids.indexOf(en.getSTU_ID()) != -1) {
                                    it.remove();
                                }
                            }
                            // Edit mode is on whenever the delete button can be tapped, so this
                            // click turns it off, clears the selection and redraws the rows from
                            // the pruned list.
                            editBtn.performClick();
                        } else {
                            showMessage("删除失败");
                        }
                    }

                    @Override
                    public void onFail(Object object) {
                        showMessage("删除失败");
                    }
                });
            } else {
                showMessage("请选择删除项目");
            }
        } else if (v.getId() == R.id.editBtn) {
            // Toggles between delete mode and normal mode, swapping the navigation button for the
            // delete button.
            if (!isEdit) {
                isEdit = true;
                editBtn.setText("取消");
                delBtn.setVisibility(View.VISIBLE);
                navButton.setVisibility(View.GONE);
            } else {
                isEdit = false;
                editBtn.setText("编辑");
                delBtn.setVisibility(View.GONE);

                navButton.setVisibility(View.VISIBLE);
            }

            // Both directions start with an empty selection. The redraw switches every row's icon
            // to match isEdit.
            ids.clear();
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Joins the strings with commas and no spaces: ["a", "b", "c"] gives "a,b,c", an empty list
     * gives an empty string, and null gives null.
     */
    public String listToString(List<String> stringList) {

        if (stringList != null) {

            StringBuilder result = new StringBuilder();

            boolean flag = false;

            for (String string : stringList) {

                // flag turns true after the first element, so a separator goes only between
                // elements.
                if (flag) {

                    result.append(",");

                } else {

                    flag = true;

                }

                result.append(string);

            }

            return result.toString();

        }

        return null;

    }

    /**
     * Row adapter whose rows read the activity's isEdit and ids directly, so after changing them
     * the activity only has to call notifyDataSetChanged.
     */
    class MyRenmaiAdapter extends ArrayListAdapter<RenmaiEntity> {
        private Context context;
        /**
         * Holds the holder of the row bound by the latest getView call, and is overwritten on each
         * call.
         */
        private ViewHolder holder;
        private View.OnClickListener listener;


        public MyRenmaiAdapter(Context context, List<RenmaiEntity> dataList, View.OnClickListener listener) {
            super(dataList);
            this.context = context;
            this.listener = listener;

        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A row's child views are inflated and looked up once, then reused through the view's
            // tag when the row is recycled.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.jumai_adapter_renmai, null);
                holder.imageView = (CircleImageView) convertView.findViewById(R.id.stuImageView);
                holder.name = (TextView) convertView.findViewById(R.id.nameTextView);
                holder.position = (TextView) convertView.findViewById(R.id.positionTextView);
                holder.cls = (TextView) convertView.findViewById(R.id.clsTextView);
                holder.content = (TextView) convertView.findViewById(R.id.contentTextView);
                holder.msgImageView = (ImageView) convertView.findViewById(R.id.messageImageView);
                holder.checkBox = (ImageButton) convertView.findViewById(R.id.checkBox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final RenmaiEntity obj = (RenmaiEntity) getItem(i);
            holder.name.setText(obj.getNAME());

            holder.position.setText(obj.getPOSITION());
            holder.cls.setText(obj.getCLASS());
            holder.content.setText(obj.getCONTENT());
            holder.msgImageView.setOnClickListener(listener);
            holder.msgImageView.setTag(i);
            // The selection button keeps the entry's STU_ID as its tag, so its click handler knows
            // which id to toggle without tracking a position.
            holder.checkBox.setTag(obj.getSTU_ID());

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String stuId = v.getTag().toString();
                    // A tap adds the id if it is absent and removes it if it is present. The
                    // redraw then updates the radio image.
                    if (ids.indexOf(stuId) == -1) {
                        ids.add(stuId);
                    } else {
                        ids.remove(stuId);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            if (isEdit) {
                holder.msgImageView.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                if (ids.indexOf(obj.getSTU_ID()) == -1) {
                    holder.checkBox.setImageResource(R.drawable.radio);
                } else {
                    holder.checkBox.setImageResource(R.drawable.radio_sel);
                }
            } else {
                holder.msgImageView.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                // Outside edit mode the icon depends on the app's isLogin flag and on the current
                // user's STATE being "1".
                if (MainApplication.getInstance().isLogin && "1".equals(MainApplication.getInstance().userEntity.getSTATE())) {
                    holder.msgImageView.setImageResource(R.drawable.call_icon);
                } else {
                    holder.msgImageView.setImageResource(R.drawable.message_icon);
                }
            }
            // the load finishes later, so keep this row's holder rather than the shared field,
            // and the URL it asked for: a row reused for another contact meanwhile keeps its own
            final ViewHolder rowHolder = holder;
            rowHolder.imageView.setTag(obj.getIMAGE_URL());
            // An empty URL shows the default image instead of starting a load.
            if (ValueUtil.isStrNotEmpty(obj.getIMAGE_URL()))
                Picasso.with(context)
                        .load(obj.getIMAGE_URL())
                        .fetch(new Target() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                if (obj.getIMAGE_URL().equals(rowHolder.imageView.getTag())) {
                                    rowHolder.imageView.setImageBitmap(bitmap);
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
            else
                holder.imageView.setImageResource(R.drawable.user_default);
            return convertView;
        }


        /**
         * Caches a row's child views, so findViewById runs only when the row is first inflated.
         */
        class ViewHolder {
            CircleImageView imageView;
            TextView name;
            TextView position;
            TextView cls;
            TextView content;
            ImageView msgImageView;
            ImageButton checkBox;

        }
    }
}
