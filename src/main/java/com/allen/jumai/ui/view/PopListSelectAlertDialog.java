package com.allen.jumai.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.allen.jumai.R;
import com.allen.jumai.ui.adapter.TitleAdapter;

import java.util.List;

/**
 * The list is static: a builder takes the list of the dialog constructed last before it, and its
 * taps read that list through its adapter.
 */
public class PopListSelectAlertDialog extends Dialog {

    private static SpinnerPopupWindow managerPopWindow;
    static List<String> dataList;
    private Context mContext;

    /**
     * This constructor seeds the shared list; the builder lays out this dialog, which is the one
     * shown.
     */
    public PopListSelectAlertDialog(Context context, List<String> list) {
        super(context, R.style.SimpleDialog);
        mContext = context;
        PopListSelectAlertDialog.dataList = list;
    }

    public PopListSelectAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 确定按钮监听
     */
    public interface OnPositiveButtonClickListener {
        void onClick(View v, Dialog dialog, String count, String money);
    }

    public static class DialogBuilder {
        private View mCustomView;
        private Context mContext;
        PopListSelectAlertDialog mDialog;
        OnPositiveButtonClickListener mlistener;
        private TitleAdapter adapter;
        private static final int DEFAULT_STYLE = R.style.SimpleDialog;
        @InjectView(R.id.listView)
        ListView listView;

        /**
         * create() lays out the dialog passed in (a new one only when none is passed), so what
         * was set on it, e.g. setCancelable, holds for the dialog that build returns.
         */
        public DialogBuilder(Context context, final PopListSelectAlertDialog dialog) {//初始化
            mContext = context;
            mDialog = dialog;
            initCustomLayout();
            // dataList must be set by the list constructor before the builder is made, or the
            // adapter gets the previous or a null list.
            adapter = new TitleAdapter(context, dataList);

            listView.setAdapter(adapter);

        }

        public void initCustomLayout() {
            mCustomView = LayoutInflater.from(mContext).inflate(
                    R.layout.pop_listview_dialog_layout, null);
            // Injection must run right after inflation, before listView is used.
            ButterKnife.inject(this, mCustomView);


        }

        public void setCancelable(boolean bool) {
            mDialog.setCancelable(bool);
        }



        /**
         * Must be set before an item is tapped, since the click handler calls it without a null
         * check.
         */
        public DialogBuilder setOnPositiveButtonclickListener(
                OnPositiveButtonClickListener listener) {
            mlistener = listener;
            return this;
        }

        public DialogBuilder create() {
            if (mDialog == null) {
                mDialog = new PopListSelectAlertDialog(mContext, DEFAULT_STYLE);
            }

            // A tap reports the text at that position with an empty money argument and then
            // cancels the dialog.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String str = (String) parent.getItemAtPosition(position);
                    mlistener.onClick(view, mDialog, str, "");
                    mDialog.cancel();
                }
            });
            /* 对话框宽高取屏幕尺寸 */
            DisplayMetrics metric = new DisplayMetrics();
            mDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
            // Multiplying by 1 keeps full screen size; change the factor to shrink the dialog.
            int width = metric.widthPixels * 1;
            int height = metric.heightPixels * 1;
            ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(
                    width,
                    height);
            mDialog.setContentView(mCustomView, lParams);
            return this;
        }

        public PopListSelectAlertDialog build() {
            return mDialog;
        }
    }


    /**
     * Fractional sizes are truncated to whole pixels.
     */
    public void setLayout(double x, double y) {
        //代码设置方式
        getWindow().setLayout((int) x, (int) y);
    }
}
