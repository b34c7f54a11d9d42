/*
 * Extends ListView with a pull-down header that triggers refresh and a footer that triggers
 * load-more. The header's visible size is the height in its content's layout params: touch moves
 * grow or shrink it, and a release beyond the threshold enters the refreshing state and calls
 * onRefresh. The footer is hidden until setPullLoadEnable(true); a tap on it, or an idle scroll
 * that reaches the last row, calls onLoadMore. Each busy flag blocks further callbacks until the
 * owner calls stopRefresh or stopLoadMore.
 */
package com.cyretro.activity.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyretro.activity.R;

/**
 * A ListView with a pull-down refresh header (xlistview_header) and a load-more footer
 * (xlistview_footer). Each callback fires once and stays blocked until the matching stop call.
 */
public class XListView extends ListView {

	/** Pull distance is divided by this, so the header follows the finger at a slower pace. */
	private static final float OFFSET_RADIO = 1.8f;

	private IXListViewListener mListener;

	private View mHeaderContent;
	private View mHeaderArrow;
	private ProgressBar mHeaderProgressBar;
	private TextView mHeaderHint;
	/**
	 * This is 60 dp in pixels, for example 180 px at density 3. A release with the header taller
	 * than this starts a refresh.
	 */
	private int mHeaderRefreshHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	/**
	 * -1 means no position has been recorded yet; ACTION_DOWN sets it and every release resets it.
	 */
	private float mLastY = -1;

	private View mFooterContent;
	private ProgressBar mFooterProgressBar;
	private TextView mFooterHint;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// The header starts collapsed: its content gets height 0 and grows while it is pulled.
		View headerView = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = headerView.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = headerView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = headerView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = headerView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		setHeaderHeight(0);
		// The header is added as a non-selectable item, so it is not clickable as a row, but it
		// still counts in getCount.
		addHeaderView(headerView, null, false);

		View footerView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = footerView.findViewById(R.id.xlistview_footer_content);
		mFooterProgressBar = footerView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The footer counts in getCount as well, so the last position is always the footer.
		addFooterView(footerView, null, false);
		// Load-more stays off until the caller turns it on.
		mFooterContent.setVisibility(View.GONE);

		// Reaching the last row by scrolling loads the next page. Only a finished scroll counts,
		// so layout passes alone never start a load.
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Because header and footer count, 10 rows give getCount 12; the check passes only
				// once the footer (position 11) is on screen.
				if (scrollState == SCROLL_STATE_IDLE
						&& getLastVisiblePosition() >= getCount() - 1) {
					startLoadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// Disabling only collapses the header; it leaves mPullRefreshing as it is.
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Clearing the flag lets a load start again even if stopLoadMore was never called.
			mPullLoading = false;
			mFooterContent.setVisibility(View.VISIBLE);
			showFooterNormal();
		} else {
			mFooterContent.setVisibility(View.GONE);
		}
	}

	public void stopRefresh() {
		// The guard ignores calls made while no refresh is running.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			showFooterNormal();
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While refresh is disabled or already running, touches go straight to the ListView.
		if (mEnablePullRefresh && !mPullRefreshing) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mLastY == -1) {
					mLastY = ev.getRawY();
				}
				// The delta is measured from the previous event, not from the touch-down, so the
				// header grows step by step.
				float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				int height = getHeaderHeight();
				// The header changes only while the list is at its top, and either already open or
				// being pulled down. Moving up shrinks it, and setHeaderHeight stops it at 0.
				if (getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
					// Dividing by OFFSET_RADIO slows the header: a 36 px finger move adds 20 px.
					setHeaderHeight(height + (int) (deltaY / OFFSET_RADIO));
					mHeaderHint.setText(getHeaderHeight() > mHeaderRefreshHeight ? "松开刷新数据" : "下拉刷新");
					// Keeps the first row in place while the header grows, so the list itself does
					// not scroll.
					setSelection(0);
				}
				break;
			// Every other action lands here, including ACTION_UP and ACTION_CANCEL.
			default:
				// Releasing past the threshold refreshes; a shorter pull just collapses.
				mLastY = -1;
				if (getHeaderHeight() > mHeaderRefreshHeight) {
					mPullRefreshing = true;
					// Snaps to the threshold height and shows the progress bar until stopRefresh
					// collapses the header.
					setHeaderHeight(mHeaderRefreshHeight);
					mHeaderArrow.setVisibility(View.INVISIBLE);
					mHeaderProgressBar.setVisibility(View.VISIBLE);
					mHeaderHint.setText("正在加载...");
					if (mListener != null) {
						mListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
				break;
			}
		}
		// The ListView always gets the event as well, so normal scrolling keeps working alongside
		// the pull.
		return super.onTouchEvent(ev);
	}

	private int getHeaderHeight() {
		// Reads the requested layout height, not a measured one, so it is exact right after
		// setHeaderHeight.
		return mHeaderContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Clamps negative heights to 0 and resets the header to its idle arrow and hint.
		if (height <= 0) {
			height = 0;
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderProgressBar.setVisibility(View.INVISIBLE);
			mHeaderHint.setText("下拉刷新");
		}
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		lp.height = height;
		mHeaderContent.setLayoutParams(lp);
	}

	private void startLoadMore() {
		// Blocks a second load while one runs, and all loads while load-more is disabled.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterHint.setText("正在加载...");
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void showFooterNormal() {
		mFooterProgressBar.setVisibility(View.GONE);
		// Restores the idle footer; it runs on enable and after stopLoadMore.
		mFooterHint.setText("查看更多");
	}

	/**
	 * Implemented by the screen that owns the list.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
