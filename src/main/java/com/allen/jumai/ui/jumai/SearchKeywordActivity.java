/*
 * Shows the search history and starts new searches. The history is kept as one comma-joined string
 * under the preference pair "USERNAME"/"KEYWORD_HISTORY", newest keyword first. onCreate wires the
 * views and listeners. onResume rebuilds the list from the stored string and attaches a footer
 * that clears it. Submitting with the keyboard's search action prepends the keyword to the stored
 * string and opens SearchResultListActivity with a "keyword" extra. Tapping a history row opens
 * the same screen with that row's text.
 */
package com.allen.jumai.ui.jumai;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.app.BaseActivity;
import com.allen.jumai.ui.adapter.StringAdapter;
import com.allen.jumai.utils.PreferenceManager;
import com.allen.jumai.utils.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键字页面
 */
public class SearchKeywordActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.keyEditText)
    EditText keywordEditText;
    @InjectView(R.id.nav_btn)
    Button navButton;

    @InjectView(R.id.keywordListView)
    ListView listView;

    private StringAdapter adapter;
    /**
     * Row data for the adapter. It stays the same instance throughout and is only cleared or
     * refilled, each time followed by notifyDataSetChanged.
     */
    private List<String> list = new ArrayList<String>();

    /**
     * Inflated once and reused, so that removeFooterView in onResume and in the click handler
     * finds the same instance that was added.
     */
    private View clearView;//清空历史搜索关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumai_search_keyword);
        // Must come after setContentView so that the injected views exist in the inflated layout.
        ButterKnife.inject(this);
        navButton.setOnClickListener(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        clearView = inflater.inflate(R.layout.clear_view, null);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores an empty string instead of removing the key. The footer is removed here
                // because onResume only touches the footer when the stored string passes
                // isStrNotEmpty.
                PreferenceManager.saveString("USERNAME", "KEYWORD_HISTORY", "");
                list.clear();
                adapter.notifyDataSetChanged();
                listView.removeFooterView(clearView);
            }
        });

        keywordEditText.setHintTextColor(getResources().getColor(R.color.white));

        // The clear-footer click handler above uses adapter, which is assigned here before any
        // click can arrive.
        adapter = new StringAdapter(this, list);
        listView.setAdapter(adapter);

        keywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for IME_ACTION_SEARCH, so other editor actions keep their
                // default handling. An empty keyword still consumes the action after showing a
                // message.
                boolean bFlag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = keywordEditText.getText().toString();
                    if (ValueUtil.isStrNotEmpty(keyword)) {
                        String his = PreferenceManager.getString("USERNAME", "KEYWORD_HISTORY");
                        if (ValueUtil.isStrNotEmpty(his)) {
                            // For example, stored "b,a" plus the new keyword "c" gives "c,b,a".
                            // Repeats are kept: searching "b" again gives "b,c,b,a". A keyword
                            // that contains a comma comes back as several rows after the split.
                            his = keyword + "," + his;
                        } else {
                            his = keyword;
                        }
                        PreferenceManager.saveString("USERNAME", "KEYWORD_HISTORY", his);

                        Intent intent = new Intent(SearchKeywordActivity.this, SearchResultListActivity.class);
                        intent.putExtra("keyword", keyword);
                        // The visible list is not updated here. The new entry shows up when
                        // onResume runs on returning to this screen.
                        startActivity(intent);
                    } else {
                        showMessage("请输入搜索关键词");
                    }
                    bFlag = true;
                }
                return bFlag;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String key = list.get(position);
                Intent intent = new Intent(SearchKeywordActivity.this, SearchResultListActivity.class);
                intent.putExtra("keyword", key);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, which is how a keyword saved by the search action
        // reaches the list.
        String his = PreferenceManager.getString("USERNAME", "KEYWORD_HISTORY");
        if (ValueUtil.isStrNotEmpty(his)) {
            list.clear();
            // "c,b,a" becomes three rows in that order. String.split drops trailing empty strings,
            // so a value of "," yields no rows at all.
            String[] keys = his.split(",");
            for (String key : keys) {
                list.add(key);
            }
            adapter.notifyDataSetChanged();

            // the footer may already be attached from an earlier resume
            listView.removeFooterView(clearView);
            // Guards against a non-empty string that splits to nothing, such as ",", which would
            // otherwise show a clear footer under an empty list.
            if (list.size() > 0) {
                listView.addFooterView(clearView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only navButton registers this listener.
        if (v.getId() == R.id.nav_btn) {
            finish();
        }
    }
}
