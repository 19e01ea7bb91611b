/*
 * Stand-in for the pull-to-refresh (load-more variant) PtrFrameLayout: a small working
 * replacement, not the real library. The single child of the layout is the content; the header
 * sits above it and the footer below it, both out of sight until pulled in. Dragging the content
 * down (mode REFRESH or BOTH, and the handler's checkCanDoRefresh allows it) or up (mode LOAD_MORE
 * or BOTH, a PtrHandler2 whose checkCanDoLoadMore allows it) moves the content by half the drag;
 * released past the header's (footer's) height, or 60dp when there is none, it stays open and
 * the handler's onRefreshBegin (onLoadMoreBegin) is called; refreshComplete closes it. No
 * animation.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    public enum Mode {
        NONE,
        REFRESH,
        LOAD_MORE,
        BOTH
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING_MORE = 2;

    private View mHeaderView;
    private View mContent;
    private View mFooterView;
    private int mHeaderHeight;
    private int mFooterHeight;
    private Mode mMode = Mode.REFRESH;
    private PtrHandler mPtrHandler;
    private int mState = STATE_IDLE;
    /** How far the content is moved: above 0 the header shows, below 0 the footer. */
    private int mOffset;
    private boolean mDisableWhenHorizontalMove;
    private int mTouchSlop;
    /** A horizontal move longer than this stops a pull when disableWhenHorizontalMove is on. */
    private int mPagingTouchSlop;
    private float mDownX;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mPull;
    private boolean mHorizontalMove;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPagingTouchSlop = mTouchSlop * 2;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setHeaderView(View header) {
        mHeaderView = replaceView(mHeaderView, header);
    }

    public void setFooterView(View footer) {
        mFooterView = replaceView(mFooterView, footer);
    }

    /**
     * The footer's measured height: 0 until a footer has been set and measured.
     */
    public int getFooterHeight() {
        return mFooterHeight;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    /**
     * Opens the header and starts a refresh at once, whatever the mode; does nothing while a
     * refresh or load-more is running or without a handler.
     */
    public void autoRefresh(boolean atOnce) {
        if (mState == STATE_IDLE && mPtrHandler != null) {
            startRefresh();
        }
    }

    /**
     * Ends a refresh or a load-more and closes the header or footer.
     */
    public void refreshComplete() {
        mState = STATE_IDLE;
        setOffset(0);
    }

    private View replaceView(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeaderHeight = mHeaderView != null ? mHeaderView.getMeasuredHeight() : 0;
        mFooterHeight = mFooterView != null ? mFooterView.getMeasuredHeight() : 0;
        if (mState == STATE_REFRESHING) {
            mOffset = mHeaderHeight;
        } else if (mState == STATE_LOADING_MORE) {
            mOffset = -mFooterHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int contentTop = getPaddingTop() + mOffset;
        int contentBottom = contentTop;
        if (mContent != null) {
            contentBottom = contentTop + mContent.getMeasuredHeight();
            mContent.layout(x, contentTop, x + mContent.getMeasuredWidth(), contentBottom);
        }
        if (mHeaderView != null) {
            mHeaderView.layout(x, contentTop - mHeaderHeight, x + mHeaderView.getMeasuredWidth(), contentTop);
        }
        if (mFooterView != null) {
            mFooterView.layout(x, contentBottom, x + mFooterView.getMeasuredWidth(), contentBottom + mFooterHeight);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mPull = 0;
                mHorizontalMove = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                if (mPull == 0 && mState == STATE_IDLE && !mHorizontalMove) {
                    if (mDisableWhenHorizontalMove && Math.abs(dx) > mPagingTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mHorizontalMove = true;
                    } else if (dy > mTouchSlop && (mMode == Mode.REFRESH || mMode == Mode.BOTH)
                            && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                        mPull = 1;
                    } else if (dy < -mTouchSlop && (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH)
                            && mPtrHandler instanceof PtrHandler2
                            && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView)) {
                        mPull = -1;
                    }
                    if (mPull != 0) {
                        // The content's own touch handling (scrolling, clicks) ends here.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mPull != 0) {
                    int offset = (int) (dy / 2);
                    setOffset(mPull > 0 ? Math.max(offset, 0) : Math.min(offset, 0));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != 0) {
                    int pull = mPull;
                    mPull = 0;
                    if (pull > 0 && mOffset >= threshold(mHeaderHeight)) {
                        startRefresh();
                    } else if (pull < 0 && -mOffset >= threshold(mFooterHeight)) {
                        startLoadMore();
                    } else {
                        setOffset(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private int threshold(int viewHeight) {
        return viewHeight > 0 ? viewHeight : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        setOffset(mHeaderHeight);
        mPtrHandler.onRefreshBegin(this);
    }

    private void startLoadMore() {
        mState = STATE_LOADING_MORE;
        setOffset(-mFooterHeight);
        ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
    }

    private void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }
}
