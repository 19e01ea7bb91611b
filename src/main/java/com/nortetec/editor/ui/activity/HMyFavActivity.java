/*
 * Shows the user's favorited templates, fetched from the server page by page, in a three-column
 * grid with pull-down refresh and pull-up load-more. loadData(true) requests the first page and
 * replaces the list. loadData(false) passes a cursor taken from the last loaded item and appends
 * the results. A page of at least 18 items enables load-more and a shorter one disables it. The
 * adapter's item callback cancels that template's favorite and then reloads from the first page.
 * The back and close views finish the screen, and close also posts a finish event to other
 * subscribers.
 */
package com.nortetec.editor.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HMyFavdapter;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HMyFavActivity extends BaseActivity{
    @Bind(R.id.refresh)
    PtrFrameLayout mRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_view)
    View noDataView;
    private int spacing;
    private int topSpacing;
    private HMyFavdapter adapter;
    /**
     * Holds every page loaded so far, in order; its last element supplies the cursor for the next
     * page.
     */
    private List<HTemplate> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_my_fav);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        spacing = (int) DensityUtils.dpToPx(6.0F);
        topSpacing = (int) DensityUtils.dpToPx(9.0F);

        datas = new ArrayList<>();
        adapter = new HMyFavdapter(this, datas);
        // The adapter's item callback cancels the favorite of the template it reports rather than
        // opening it.
        adapter.setOnItemClickedListener(new ResultCallback<HTemplate>() {
            @Override
            public void onResult(HTemplate result) {
                cancelFav(result);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // The first row of the grid also gets a top margin
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childLayoutPosition = parent.getChildAdapterPosition(view);
                if (childLayoutPosition == 0) {
                    outRect.set(0, topSpacing, 0, spacing);
                } else if (childLayoutPosition == 1) {
                    outRect.set(0, topSpacing, 0, spacing);
                } else if (childLayoutPosition == 2) {
                    outRect.set(0, topSpacing, 0, spacing);
                } else if (childLayoutPosition % 3 == 0) {
                    outRect.set(0, 0, 0, spacing);
                } else if (childLayoutPosition % 3 == 1) {
                    outRect.set(0, 0, 0, spacing);
                } else {
                    outRect.set(0, 0, 0, spacing);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        addLoadingHeader(mRefresh);
        // This handler type reports both a pull-down (onRefreshBegin) and a pull-up
        // (onLoadMoreBegin).
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.close,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_FAV_AND_DRAFT_STORY_LINE_FINISH));
                finish();
                break;
        }
    }

    /**
     * Finishes this screen when that event type arrives.
     */
    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_EDIT_PIC_CARD_CLOSED) {
            finish();
        }
    }

    /**
     * After 200 ms the header is opened as if pulled, so onRefreshBegin runs loadData(true). It is
     * also used after a favorite is cancelled. The null check covers unbind clearing mRefresh
     * before the delay ends.
     */
    private void refresh() {
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.autoRefresh(false);
                }
            }
        }, 200);
    }

    private void loadData(final boolean isFirst) {
        // The cursor is "0" for the first page. Otherwise it is extracted from the CreateDate of
        // the last loaded item. If datas is empty, even a load-more request starts at "0".
        String index = "0";
        if (!isFirst && datas.size() > 0) {
            HTemplate template = datas.get(datas.size() - 1);
            index = AppUtils.extractParenthesized(template.CreateDate);
        }

        ApiClient.getInstance().getCollectList(index, new ListCallbackAdapter<HTemplate>() {
            @Override
            public void onDataLoaded(List<HTemplate> results) {
                // The list is cleared only once the response arrives, so the old items stay
                // visible while the request runs.
                if (isFirst) {
                    datas.clear();
                }
                // An empty page switches to refresh-only mode, so pull-up stops requesting more.
                if (results == null || results.isEmpty()) {
                    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    datas.addAll(results);
                    // A full page means more items may follow
                    if (results.size() >= 18) {
                        // A footer height of 0 or less means no footer has been added yet, so the
                        // footer is attached only once. For example, 18 results enable both
                        // directions, while 17 results disable pull-up.
                        if (mRefresh.getFooterHeight() <= 0) {
                            addLoadingFooter(mRefresh);
                        }
                        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    } else {
                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                }

                // Ends whichever refresh or load-more started this request.
                mRefresh.refreshComplete();
                adapter.notifyDataSetChanged();

                if (datas.isEmpty()) {
                    showNoDataView(true);
                } else {
                    showNoDataView(false);
                }

            }

            @Override
            public void showMessage(String msg) {
                // After an error the list is left unchanged and only the pull indicator is closed.
                super.showMessage(msg);
                mRefresh.refreshComplete();
            }
        });
    }

    private void cancelFav(HTemplate result) {
        // A progress dialog is shown while the request runs. On success the whole list is reloaded
        // from the first page rather than removing the one item locally.
        ApiClient.getInstance().cancelCollect(result.TemplateId, new ItemCallbackAdapter<Boolean>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(Boolean result) {
                hideProgressDialog();
                showInfoAsToast("取消收藏成功");
                refresh();
            }

            @Override
            public void showMessage(String msg) {
                // The base callback shows the message, and the dialog is hidden here so it also
                // closes on failure.
                super.showMessage(msg);
                hideProgressDialog();
            }
        });
    }

    /**
     * Shows the no-data view for an empty list and removes it from the layout otherwise.
     */
    private void showNoDataView(boolean needShow) {
        if (needShow) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }



}
