/*
 * ListView with a pull-down header and a pull-up footer, driven from onTouchEvent. Each move grows
 * the header content's height or the footer's bottom padding by the finger distance damped by
 * OFFSET_RADIO. Release decides whether to start a refresh or a load-more, reported through
 * IXListViewListener. mPullRefreshing and mPullLoading stay true until the caller calls
 * stopRefresh or stopLoadMore, and while set they keep the header or footer in its loading look.
 */
package com.lannotor.usedcars.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannotor.usedcars.R;

/**
 * 可下拉刷新、上拉加载更多的ListView。头部占第0行，所以数据从第1行开始。
 */
public class XListView extends ListView {

	/** 手指移动距离与头部、底部伸展距离之比 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 底部上拉超过此距离松手即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;

	/**
	 * -1 marks no gesture in progress; release resets it.
	 */
	private float mLastY = -1;
	private IXListViewListener mListener;

	// 头部：内容的可见高度超过其本来高度时松手即刷新
	private View mHeaderContent;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/**
	 * Natural header height, measured once; it is both the pull threshold and the resting height
	 * while refreshing.
	 */
	private int mHeaderHeight;
	private boolean mPullRefreshing;

	// 底部：点击或在列表末尾上拉即加载更多
	private View mFooterView;
	private View mFooterContent;
	private ProgressBar mFooterProgress;
	private TextView mFooterHint;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);

		// 头部布局的根视图包着xlistview_header_content，拉动时改变的是后者的高度
		View headerView = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = headerView.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = (ImageView) headerView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		// Unspecified specs let the detached header report its wrap height.
		headerView.measure(0, 0);
		mHeaderHeight = headerView.getMeasuredHeight();
		// Collapsed to zero before the header is added, so the list starts with it hidden.
		setHeaderHeight(0);
		// Not selectable; it takes position 0.
		addHeaderView(headerView, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Footers follow the data, so the last position is the footer row.
		addFooterView(mFooterView, null, false);
		setFooterState(STATE_NORMAL);
		// Off by default: the footer row stays, but its content is gone until enabled.
		setPullLoadEnable(false);
	}

	/** 打开后显示底部，点击或上拉底部加载更多 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/** 刷新结束，收起头部 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderHeight(0);
		}
	}

	/** 加载更多结束，底部恢复原状 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			setFooterState(STATE_NORMAL);
		}
	}

	/** 头部显示的上次刷新时间 */
	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A gesture whose DOWN was not seen here still gets a starting point.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int headerHeight = mHeaderContent.getLayoutParams().height;
			int footerHeight = mFooterView.getPaddingBottom();
			// The header changes only at the top, and only if it is already showing or the finger
			// moves down, so moving up shrinks a showing header.
			if (getFirstVisiblePosition() == 0 && (headerHeight > 0 || deltaY > 0)) {
				// 在顶部下拉：拉出头部
				setHeaderHeight(headerHeight + (int) (deltaY / OFFSET_RADIO));
				// Keeps the list pinned to the top while the header grows.
				setSelection(0);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (footerHeight > 0 || deltaY < 0)) {
				// 在末尾上拉：拉高底部
				setFooterHeight(footerHeight - (int) (deltaY / OFFSET_RADIO));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 松手：头部拉过自身高度就刷新，底部拉过PULL_LOAD_MORE_DELTA就加载更多
			mLastY = -1;
			// A refresh starts only when the content was pulled past the measured header height
			// and none is running.
			if (!mPullRefreshing && mHeaderContent.getLayoutParams().height > mHeaderHeight) {
				mPullRefreshing = true;
				setHeaderState(STATE_LOADING);
				if (mListener != null) {
					mListener.onRefresh();
				}
			}
			// Snaps to the natural height while refreshing, otherwise hides.
			setHeaderHeight(mPullRefreshing ? mHeaderHeight : 0);
			// Padding of 60 beats the 50 threshold and starts loading.
			if (mFooterView.getPaddingBottom() > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			// The padding is reset on every release, whether loading or not.
			setFooterHeight(0);
			break;
		}
		// The base ListView still handles scrolling and clicks.
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// Stops a click and a pull from starting two loads at once.
		if (mPullLoading) {
			return;
		}
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		// Negative heights clamp to zero.
		lp.height = Math.max(height, 0);
		mHeaderContent.setLayoutParams(lp);
		// While refreshing, the hint stays on loading as the height changes.
		if (!mPullRefreshing) {
			setHeaderState(lp.height > mHeaderHeight ? STATE_READY : STATE_NORMAL);
		}
	}

	private void setHeaderState(int state) {
		mHeaderArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		mHeaderArrow.setRotation(state == STATE_READY ? 180 : 0);
		mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		if (state == STATE_NORMAL) {
			mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		} else if (state == STATE_READY) {
			mHeaderHint.setText(R.string.xlistview_header_hint_ready);
		} else {
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		}
	}

	private void setFooterHeight(int height) {
		height = Math.max(height, 0);
		mFooterView.setPadding(0, 0, 0, height);
		if (!mPullLoading) {
			// 60 px shows the ready hint, and 50 shows normal.
			setFooterState(height > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
		}
	}

	private void setFooterState(int state) {
		mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		mFooterHint.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
		// In the loading state the hint is hidden, so its text does not matter.
		mFooterHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
				: R.string.xlistview_footer_hint_normal);
	}

	/** 下拉刷新、加载更多的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
