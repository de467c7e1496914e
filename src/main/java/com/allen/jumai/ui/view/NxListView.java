/*
 * Extends ListView with pull-to-refresh in a hidden header and load-more in a footer, each run by
 * its own state field. Touch moves change mHeadState and the header's top padding. Scroll
 * callbacks and the paging values from setTotalPage/setCurrentPage pick mFootState.
 * updateHeadViewByState or updateFooterViewByState draws each change, and the work goes out
 * through OnRefreshListener and OnLoadMoreListener. The caller ends each cycle with
 * onRefreshComplete or onLoadMoreComplete, and until then new pulls or loads are held back. A
 * parent ScrollView can be told to stop intercepting while a finger is on the list.
 */
package com.allen.jumai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allen.jumai.R;
import com.allen.jumai.utils.LogFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NxListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Header states are the four REFRESH values up to REFRESHING, and footer states run from
	 * LOADING_INIT to NO_DATA. They are kept in separate fields, so each value only has to be
	 * unique within its own group.
	 */
	private static final int REFRESH_INIT = 0;// 下拉刷新状态：初始
	private static final int RELEASE_TO_REFRESH = 1; // 下拉刷新状态：松开刷新
	private static final int PULL_TO_REFRESH = 2; // 下拉刷新状态：下拉刷新
	/**
	 * Turns finger travel into header movement: a 180 px drag moves the header 60 px.
	 */
	private static final int RATIO = 3;
	private static final int REFRESHING = 3; // 下拉刷新状态：正在刷新
	private static final int LOADING_INIT = 5; // 点击加载更多状态：初始(移除尾部)
	private static final int LOADING = 6; // 点击加载更多状态：正在加载
	private static final int MANUAL_LOAD_DONE = 7; // 点击加载更多状态：手动加载完毕
	private static final int AUTO_LOAD_DONE = 8;
	private static final int NO_DATA = 9;

	public static final int REFRESH_TYPE = 0;
	public static final int LOAD_TYPE = 1;

	private static final String DATE_FORMAT_STR = " yyyy-MM-dd  HH:mm";

	private final String TAG = getClass().getSimpleName();

	private LayoutInflater mInflater;

	private LinearLayout mHeadRootView; // ListView 的头部
	private TextView mHeaderTipsTextView;
	private TextView mLastUpdatedTextView;
	private ImageView mArrowImageView;
	private ProgressBar mProgressBar;

	private RotateAnimation mArrowAnim;
	private RotateAnimation mArrowReverseAnim;

	/**
	 * True once a drag start Y has been taken while the list was at its first item; pull handling
	 * only runs while it is set.
	 */
	private boolean mIsRecored;

	private int mHeadViewWidth;
	private int mHeadViewHeight;

	private int mStartY; // 触屏时的Y坐标
	private int mFirstItemIndex; // 当前视图中，第一个子视图的index
	private int mLastItemIndex; // 当前视图中，最后一个子视图的index
	private int mCount; // ListView中的子视图数量
	private boolean mEnoughCount; // ListView中的子视图数量是否够一屏

	private int mHeadState; // 下拉刷新的几个状态之一
	private int mFootState;

	private boolean mIsBack; // 是否从下拉刷新的“松开刷新”状态返回(主要用于更新Head的样式)

	private boolean mCanLoadMore = false;
	private boolean mCanRefresh = false;
	private boolean mIsAutoLoadMore = false;
	
	/**
	 * Both start at -1, so they compare equal until the caller sets them; onRefreshComplete and
	 * onScrollStateChanged treat equal values as the last page and drop the footer.
	 */
	private int totalPage = -1; // 总页数
	private int currentPage = -1; // 当前页数
	private TextView mFooterTipsTextView;
	private ProgressBar mFooterProgressBar;
	private View mFooterRootView;
	
	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;
	private boolean mIsMoveToFirstItemAfterRefresh = false;

	private boolean mIsDoRefreshOnUIChanged = false;
	
	private boolean conflict = false; // ListView是否和ScrollView滑动冲突
	private ScrollView parentScrollView; // 父ScrollView
	/**
	 * Footer text shown in the NO_DATA state.
	 */
	private String noDataMsg = "-1";

	public NxListView(Context pContext) {
		super(pContext);

		init(pContext);
	}

	public NxListView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);

		init(pContext);
	}

	public NxListView(Context pContext, AttributeSet pAttrs, int pDefStyle) {
		super(pContext, pAttrs, pDefStyle);

		init(pContext);
	}
	
	public boolean isCanLoadMore() {
		return mCanLoadMore;
	}

	public void setCanLoadMore(boolean pCanLoadMore) {
		mCanLoadMore = pCanLoadMore;
	}
	
	/** 获取是否可以下拉刷新 **/
	public boolean isCanRefresh() {
		return mCanRefresh;
	}

	/** 设定是否可以下拉刷新 **/
	public void setCanRefresh(boolean pCanRefresh) {
		mCanRefresh = pCanRefresh;
	}

	/** 获取是否可以滚动加载更多数据(默认为false，不加载更多) **/
	public boolean isAutoLoadMore() {
		return mIsAutoLoadMore;
	}
	
	public void setAutoLoadMore(boolean pIsAutoLoadMore) {
		mIsAutoLoadMore = pIsAutoLoadMore;
	}

	/** 返回在刷新后是否要跳转到第一项位置(默认为false，不跳) **/
	public boolean isMoveToFirstItemAfterRefresh() {
		return mIsMoveToFirstItemAfterRefresh;
	}

	/** 设定在刷新后是否要跳转到第一项位置 **/
	public void setMoveToFirstItemAfterRefresh(boolean pIsMoveToFirstItemAfterRefresh) {
		mIsMoveToFirstItemAfterRefresh = pIsMoveToFirstItemAfterRefresh;
	}

	/** 返回当frame状态改变时是否执行刷新(默认为false，不执行) **/
	public boolean isDoRefreshOnUIChanged() {
		return mIsDoRefreshOnUIChanged;
	}
	
	public void setNoDataMsg(String noDataMsg) {
		this.noDataMsg = noDataMsg;
	}

	/** 设定在frame状态改变时是否执行刷新 **/
	public void setDoRefreshOnUIChanged(boolean pIsDoRefreshOnWindowFocused) {
		mIsDoRefreshOnUIChanged = pIsDoRefreshOnWindowFocused;
	}

	/** 初始化各类状态变量 **/
	private void init(Context pContext) {
		setSelector(R.color.transparent);
		setCacheColorHint(pContext.getResources().getColor(R.color.transparent));
		setOnLongClickListener(null);

		mInflater = LayoutInflater.from(pContext);

		initPullImageAnimation(0);

		setOnScrollListener(this);

		// Starting in REFRESH_INIT makes the updateHeadViewByState call below build the header
		// through addHeadView.
		mHeadState = REFRESH_INIT;

		mFootState = LOADING_INIT;

		// 第一次需要更新状态一下
		updateFooterViewByState();
		updateHeadViewByState();
	}

	/** 添加头部布局 **/
	private void addHeadView() {
		// 添加头部布局和初始化控件
		if (getHeaderViewsCount() == 0) {
			// Runs once per list, because once the header is added getHeaderViewsCount is nonzero.
			// That also keeps the updateHeadViewByState call at the end from coming back here.
			mHeadRootView = (LinearLayout) mInflater.inflate(R.layout.pull_to_refresh_head, null);
			mArrowImageView = (ImageView) mHeadRootView.findViewById(R.id.head_arrowImageView);
			mArrowImageView.setMinimumWidth(70);
			mArrowImageView.setMinimumHeight(50);
			mProgressBar = (ProgressBar) mHeadRootView.findViewById(R.id.head_progressBar);
			mHeaderTipsTextView = (TextView) mHeadRootView.findViewById(R.id.head_tipsTextView);
			mLastUpdatedTextView = (TextView) mHeadRootView.findViewById(R.id.head_lastUpdatedTextView);
			measureView(mHeadRootView);
			// Measured before it is attached so its height is known. A top padding of minus that
			// height, for example -60 for a 60 px header, pushes it fully above the list.
			mHeadViewHeight = mHeadRootView.getMeasuredHeight();
			mHeadViewWidth = mHeadRootView.getMeasuredWidth();
			mHeadRootView.setPadding(0, mHeadViewHeight * -1, 0, 0); // 初始时将头部隐藏在顶部之上
			mHeadRootView.invalidate();

			// Added as not selectable, so taps on the header are not delivered as item clicks.
			addHeaderView(mHeadRootView, null, false);
			
			// 在添加完head的view后可能需要再更新一下状态
			updateHeadViewByState();
		}
	}

	/** 添加尾部布局 **/
	private void addFooterView() {
		// 添加尾部布局和初始化控件
		if (getFooterViewsCount() == 0 && mCanLoadMore) {
			// Built only when load-more is on and no footer is present. Each call inflates a new
			// footer view and replaces the fields that point into it.
			mFooterRootView = mInflater.inflate(R.layout.pull_to_refresh_load_more, null);
			mFooterRootView.setVisibility(View.VISIBLE);
			mFooterProgressBar = (ProgressBar) mFooterRootView.findViewById(R.id.pull_to_refresh_progress);
			mFooterTipsTextView = (TextView) mFooterRootView.findViewById(R.id.load_more);
			addFooterView(mFooterRootView);
		}
	}

	/** 解决滑动冲突
	 * @param conflict 是否存在滑动冲突
	 * **/
	public void resolveScrollConflict(ScrollView parentScrollView, boolean conflict) {
		this.conflict = conflict;
		this.parentScrollView = parentScrollView;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With conflict on, a touch down tells the parent ScrollView not to intercept, so it
		// cannot take over the drag; up or cancel hands control back. The event still goes through
		// normal ListView interception.
		if (conflict) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setParentScrollAble(false);// 当手指触到listview的时候，让父ScrollView交出ontouch权限，也就是让父scrollview停住不能滚动
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				setParentScrollAble(true);// 当手指松开时，让父ScrollView重新拿到onTouch权限
				break;
			}	
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	private void setParentScrollAble(boolean flag) {
		// resolveScrollConflict must have supplied a ScrollView; otherwise the first touch with
		// conflict on throws.
		if (parentScrollView == null) {
			throw new RuntimeException("ScrollView未设定");
		}
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);// 这里的参数requestFlag传入true的时候表示请求父View不要拦截以后的事件，传入false的时候表示不对父view的操作进行干涉。
	}
	
	/**设置当前页信息
	 * @param currentPage 当前页
	 * **/
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	
	/**设置总页数信息
	 * @param totalPage 总页数
	 * **/
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	
	@Override
	public void onScroll(AbsListView pView, int pFirstVisibleItem, int pVisibleItemCount, int pTotalItemCount) {
		// The -2 removes the header and footer from both counts, so mLastItemIndex equals mCount
		// only when the last row is on screen. With 10 rows plus header and footer, first 5 and 7
		// visible gives 5 + 7 - 2 = 10 and 12 - 2 = 10.
		mFirstItemIndex = pFirstVisibleItem;
		mLastItemIndex = pFirstVisibleItem + pVisibleItemCount - 2;
		mCount = pTotalItemCount - 2;
		
		// More items than fit on screen means the list scrolls, so the footer is shown.
		if (pTotalItemCount > pVisibleItemCount) {
			mEnoughCount = true;
			if (mFooterRootView != null) {
				mFooterRootView.setVisibility(View.VISIBLE);
			}
		} else {
			mEnoughCount = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView pView, int pScrollState) {
		if (mCanLoadMore) {
			LogFactory.i(TAG, "-----111------");
			if (mLastItemIndex == mCount && pScrollState == SCROLL_STATE_IDLE) {
				if (mFootState != LOADING && mHeadState != REFRESHING) {
					// Paging picks the footer state. totalPage 0 gives NO_DATA. Equal totalPage
					// and currentPage means the last page, so the footer is removed and load-more
					// turns off, even over NO_DATA when both are 0. Otherwise, say totalPage 5 and
					// currentPage 2, the footer becomes AUTO_LOAD_DONE or MANUAL_LOAD_DONE.
					if (totalPage == 0) {
						mFootState = NO_DATA;
					}
					if (totalPage == currentPage) {
						mFootState = LOADING_INIT;
						setCanLoadMore(false);
					} else if (totalPage != 0){
						if (mIsAutoLoadMore) {
							mFootState = AUTO_LOAD_DONE;
						} else {
							mFootState = MANUAL_LOAD_DONE;
						}
					}	
					// With auto-load on and pages left (AUTO_LOAD_DONE above), the load starts
					// straight away.
					if (mIsAutoLoadMore && mFootState == AUTO_LOAD_DONE) {
						mFootState = LOADING;
						onLoadMore();
					}
					// Redraws the footer for the chosen state, including LOADING after an auto
					// load has started.
					updateFooterViewByState();
				}
			} else if (mLastItemIndex == mCount && pScrollState == SCROLL_STATE_FLING) {
				// Like the idle branch: only with pages left and no load or refresh running.
				if (mIsAutoLoadMore && mFootState == AUTO_LOAD_DONE && mHeadState != REFRESHING
						&& totalPage != currentPage) {
					mFootState = LOADING;
					onLoadMore();
				}
				updateFooterViewByState();
			}
		}
	}
	
	/**
	 * Tapping the footer shows the loading footer and starts a load, unless a load or refresh is
	 * already running.
	 */
	private void initFooterViewListener() {
		// Set again on each LOADING, MANUAL_LOAD_DONE and AUTO_LOAD_DONE draw, replacing the
		// earlier listener; NO_DATA clears it so the message cannot be tapped.
		mFooterRootView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mFootState != LOADING && mHeadState != REFRESHING) {
					mFootState = LOADING;
					updateFooterViewByState();
					NxListView.this.onLoadMore();
				}
			}
		});
	}

	/** 更新下拉刷新部分HeadView的状态 **/
	private void updateHeadViewByState() {
		switch (mHeadState) {
		case REFRESH_INIT:
			addHeadView();
			// Negative padding hides the header again, both after a partial pull and after a
			// refresh finishes.
			mHeadRootView.setPadding(0, mHeadViewHeight * -1, 0, 0);
			mProgressBar.setVisibility(View.GONE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setImageResource(R.drawable.pull_to_refresh_arrow);
			mHeaderTipsTextView.setText("下拉刷新");
			mLastUpdatedTextView.setVisibility(View.VISIBLE); // 下拉刷新有上次刷新的时间，需要显示
			break;

		case RELEASE_TO_REFRESH:
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			mHeaderTipsTextView.setVisibility(View.VISIBLE);
			mLastUpdatedTextView.setVisibility(View.VISIBLE);

			mArrowImageView.clearAnimation();
			// Turns the arrow from 0 to -180 degrees about its centre, and it stays turned after
			// the animation ends.
			mArrowImageView.startAnimation(mArrowAnim); // 设置动画效果

			mHeaderTipsTextView.setText("松开刷新");
			break;

		case PULL_TO_REFRESH:
			mProgressBar.setVisibility(View.GONE);
			mHeaderTipsTextView.setVisibility(View.VISIBLE);
			mLastUpdatedTextView.setVisibility(View.VISIBLE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (mIsBack) {
				mIsBack = false;

				mArrowImageView.clearAnimation();
				mArrowImageView.startAnimation(mArrowReverseAnim); // 设置动画效果

				mHeaderTipsTextView.setText("下拉刷新");
			} else {
				mHeaderTipsTextView.setText("下拉刷新");
			}
			break;
		case REFRESHING:
			// Zero padding keeps the whole header in view while the refresh runs.
			mHeadRootView.setPadding(0, 0, 0, 0);

			mProgressBar.setVisibility(View.VISIBLE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.GONE);
			mHeaderTipsTextView.setVisibility(View.VISIBLE);
			mHeaderTipsTextView.setText("正在刷新..");
			mLastUpdatedTextView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * 根据点击加载更多的状态更新FootView，状态为 {@link #LOADING_INIT}, {@link #LOADING},
	 * {@link #MANUAL_LOAD_DONE}, {@link #AUTO_LOAD_DONE}, {@link #NO_DATA} 之一
	 **/
	private void updateFooterViewByState() {
		switch (mFootState) {
		case LOADING_INIT:
			// Takes the footer out of the list; a later state that calls addFooterView inflates a
			// new one, provided load-more is on.
			removeFooterView(mFooterRootView);
			break;
		case LOADING:
			mFooterTipsTextView.setText("玩命加载中");
			mFooterTipsTextView.setVisibility(View.VISIBLE);
			mFooterProgressBar.setVisibility(View.VISIBLE);
			initFooterViewListener();
			break;
		case NO_DATA:
			addFooterView();
			mFooterTipsTextView.setText(noDataMsg);
			mFooterTipsTextView.setVisibility(View.VISIBLE);
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterRootView.setVisibility(View.VISIBLE);
			mFooterRootView.setOnClickListener(null);
			// NO_DATA also turns load-more off, so scroll events stop changing the footer until
			// load-more is enabled again.
			setCanLoadMore(false);
			break;
		case MANUAL_LOAD_DONE:
			addFooterView();
			mFooterTipsTextView.setText("点击加载");
			mFooterTipsTextView.setVisibility(View.VISIBLE);
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterRootView.setVisibility(View.VISIBLE);
			initFooterViewListener();
			break;
		case AUTO_LOAD_DONE:
			addFooterView();
			mFooterTipsTextView.setText("更多");
			// In auto mode the footer stays visible with its text hidden, and loads start from
			// scrolling to the end.
			mFooterTipsTextView.setVisibility(View.GONE);
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterRootView.setVisibility(View.VISIBLE);
			initFooterViewListener();
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);

		// Refreshes every time the window gains focus, which includes returning to the screen,
		// unless a refresh is still running.
		if (mIsDoRefreshOnUIChanged && pHasWindowFocus && mHeadState != REFRESHING) {
			refreshAutomatic();
		}
	}

	public void refreshAutomatic() {
		// Enters REFRESHING and calls the listener without any touch; the caller still finishes
		// with onRefreshComplete.
		mHeadState = REFRESHING;
		// 更新headView的size
		updateHeadViewByState();
		onRefresh();

		// Clearing these drops any half-recorded drag so the next gesture starts fresh.
		mIsRecored = false;
		mIsBack = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Pull handling is skipped while refresh is off or a load-more is running, leaving plain
		// list scrolling.
		if (!mCanRefresh || (mCanLoadMore && mFootState == LOADING)) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A start Y is taken only while the first visible position is 0, which is the header
			// row, so a pull in the middle of the list does nothing.
			if (mFirstItemIndex == 0 && !mIsRecored) {
				mIsRecored = true;
				mStartY = (int) event.getY();
			} else if (mFirstItemIndex == 0 && mIsRecored) {
				mStartY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			// On release a partial pull snaps back and a full pull starts the refresh; the update
			// below draws either result.
			if (mHeadState == PULL_TO_REFRESH) {
				mHeadState = REFRESH_INIT;
			}

			if (mHeadState == RELEASE_TO_REFRESH) {
				mHeadState = REFRESHING;
				onRefresh();
			}
			// 更新headView的size
			updateHeadViewByState();

			mIsRecored = false;
			mIsBack = false;
			break;

		case MotionEvent.ACTION_MOVE:
			int _TempY = (int) event.getY();

			// A drag that reaches the top during a move records its start here, so a pull can
			// begin without lifting the finger.
			if (!mIsRecored && mFirstItemIndex == 0) {
				mIsRecored = true;
				mStartY = _TempY;
			}

			if (mHeadState != REFRESHING && mIsRecored) {
				// 保证在设置padding的过程中，当前的位置一直是在head，否则如果当列表超出屏幕的话，当在上推的时候，列表会同时进行滚动
				// 还没有到达显示松开刷新的时候
				if (mHeadState == PULL_TO_REFRESH) {
					// Keeps the list at position 0, so padding changes move the header instead of
					// scrolling rows.
					setSelection(0);

					// 下拉到可以进入RELEASE_TO_REFRESH的状态
					if ((_TempY - mStartY) / RATIO >= mHeadViewHeight) {
						// With a 60 px header, a 180 px drag gives 180 / 3 = 60, which reaches the
						// height. The padding set below becomes 60 - 60 = 0 and shows the whole
						// header.
						mHeadState = RELEASE_TO_REFRESH;
						mIsBack = true;
						updateHeadViewByState();
					}
					// 上推到顶了
					else if (_TempY - mStartY <= 0) {
						mHeadState = REFRESH_INIT;
						updateHeadViewByState();
					}
					// 更新headView的paddingTop
					mHeadRootView.setPadding(0, (_TempY - mStartY) / RATIO - mHeadViewHeight, 0, 0);
				}

				// 可以松手去刷新了
				if (mHeadState == RELEASE_TO_REFRESH) {
					setSelection(0);
					// 往上推了，推到了屏幕足够掩盖head的程度，但是还没有推到全部掩盖的地步
					if (((_TempY - mStartY) / RATIO < mHeadViewHeight) && (_TempY - mStartY) > 0) {
						// A drag that falls back under the header height but is still downward
						// returns to PULL_TO_REFRESH; moving up past the start hides the header.
						mHeadState = PULL_TO_REFRESH;
						updateHeadViewByState();
					}
					// 一下子推到顶了
					else if (_TempY - mStartY <= 0) {
						mHeadState = REFRESH_INIT;
						updateHeadViewByState();
					}
					// 更新headView的paddingTop
					mHeadRootView.setPadding(0, (_TempY - mStartY) / RATIO - mHeadViewHeight, 0, 0);
				}

				// REFRESH_INIT状态：下拉刷新的初始状态，或者是刚刚点击了松开刷新执行了刷新之后的状态
				if (mHeadState == REFRESH_INIT) {
					// 下拉
					if (_TempY - mStartY > 0) {
						// Any downward travel from the start enters PULL_TO_REFRESH; the padding
						// follows from the next move event on.
						mHeadState = PULL_TO_REFRESH;
						updateHeadViewByState();
					}
				}

			}
			break;
		}

		// The event still reaches normal ListView handling, so scrolling and clicks keep working
		// during a pull.
		return super.onTouchEvent(event);
	}

	/** 设置下拉刷新时图片上下动画效果 **/
	private void initPullImageAnimation(int pAnimDuration) {
		int _Duration;
		// A duration of zero or less falls back to 250 ms; init passes 0, so the arrow turns in
		// 250 ms.
		if (pAnimDuration > 0) {
			_Duration = pAnimDuration;
		} else {
			_Duration = 250;
		}

		Interpolator _Interpolator = new LinearInterpolator();

		mArrowAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mArrowAnim.setInterpolator(_Interpolator);
		mArrowAnim.setDuration(_Duration);
		mArrowAnim.setFillAfter(true);
		mArrowReverseAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mArrowReverseAnim.setInterpolator(_Interpolator);
		mArrowReverseAnim.setDuration(_Duration);
		mArrowReverseAnim.setFillAfter(true);
	}

	private void measureView(View pChild) {
		// Measures a view that has no parent yet. Missing params default to full width and wrapped
		// height, and the height is unbounded unless the params give a fixed positive size.
		ViewGroup.LayoutParams _Params = pChild.getLayoutParams();
		if (_Params == null) {
			_Params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int _ChildWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, _Params.width);
		int _LpHeight = _Params.height;
		int _ChildHeightSpec;
		if (_LpHeight > 0) {
			_ChildHeightSpec = MeasureSpec.makeMeasureSpec(_LpHeight, MeasureSpec.EXACTLY);
		} else {
			_ChildHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		pChild.measure(_ChildWidthSpec, _ChildHeightSpec);
	}

	/** 设置刷新回调 **/
	public void setOnRefreshListener(OnRefreshListener pRefreshListener) {
		// A null listener is ignored, so a listener once set cannot be cleared here.
		if (pRefreshListener != null) {
			mRefreshListener = pRefreshListener;
		}
	}

	/** 设置OnLoadListener **/
	public void setOnLoadListener(OnLoadMoreListener pLoadMoreListener) {
		if (pLoadMoreListener != null) {
			mLoadMoreListener = pLoadMoreListener;
		}
	}

	/** 完成加载的时候调用,重置状态 **/
	public void onLoadMoreComplete() {
		// With load-more disabled the footer is removed.
		if (!mCanLoadMore) {
			// With load-more off the footer is removed; otherwise it goes back to its idle auto or
			// manual look.
			mFootState = LOADING_INIT;
			updateFooterViewByState();
		} else {
			if (mIsAutoLoadMore) {
				mFootState = AUTO_LOAD_DONE;
			} else {
				mFootState = MANUAL_LOAD_DONE;
			}
		}
		if (mCanLoadMore) {
			updateFooterViewByState();
		}
		
	}

	/** 刷新完成时候调用，重置状态 **/
	public void onRefreshComplete() {
		mHeadState = REFRESH_INIT;
		// Stamps the finish time in the header. The paging values then pick the footer as in
		// onScrollStateChanged, but here load-more is turned back on when pages remain.
		mLastUpdatedTextView.setText("更新时间： " + new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
		updateHeadViewByState();
		
		if (mIsMoveToFirstItemAfterRefresh) {
			mFirstItemIndex = 0;
			setSelection(0);
		}
		if (totalPage == 0) {
			mFootState = NO_DATA;
			updateFooterViewByState();
		}
		
		if (totalPage == currentPage) {
			mFootState = LOADING_INIT;
			updateFooterViewByState();
			setCanLoadMore(false);
		} else if (totalPage != 0){
			if (mIsAutoLoadMore) {
				mFootState = AUTO_LOAD_DONE;
			} else {
				mFootState = MANUAL_LOAD_DONE;
			}
			updateFooterViewByState();
			setCanLoadMore(true);
		}
	}

	private void onLoadMore() {
		// With no listener set, the load is still shown but nothing is requested.
		if (mLoadMoreListener != null) {
			mLoadMoreListener.onLoadMore();
		}
	}

	private void onRefresh() {
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}
	
		
	public void setAdapter(BaseAdapter adapter) {
		// 设置最后刷新时间
		mLastUpdatedTextView.setText("更新时间 " + new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
		super.setAdapter(adapter);
	}
	
	
	/** 回调接口，刷新数据 */
	public interface OnRefreshListener {
		/**
		 * Called from refreshAutomatic or a released pull; onRefreshComplete must follow.
		 */
		public void onRefresh();
	}

	/** 回调接口，加载更多 */
	public interface OnLoadMoreListener {
		/**
		 * Called from a footer tap or from reaching the end in auto mode; onLoadMoreComplete must
		 * follow.
		 */
		public void onLoadMore();
	}
}
