/*
 * Shows the locally stored image-card articles in a three-column grid with pull-to-refresh. A pull
 * starts a sync through ArticleSyncManager, or reloads locally if a sync is already running. The
 * sync listener marks the list stale whenever an image-card article is added, updated or deleted,
 * and onSyncFinished then reloads it from RealmManager once. EventBus events about local image
 * cards reload the list directly. The back and close views finish the screen, and close also posts
 * a finish event to other subscribers. The EventBus and sync-listener registrations made in
 * onCreate are undone in onDestroy.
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

import com.nortetec.editor.adapter.HMyDraftAdapter;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.eventbus.SystemEvent;
import com.nortetec.editor.sync.ArticleSyncAdapter;
import com.nortetec.editor.sync.ArticleSyncManager;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HMyDraftActivity extends BaseActivity{
    @Bind(R.id.refresh)
    PtrFrameLayout mRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_view)
    View noDataView;
    private int spacing;
    private int topSpacing;
    private HMyDraftAdapter adapter;
    private List<Article> articles;

    /**
     * Starts true so the first finished sync loads the list even when no image-card article
     * changed.
     */
    private boolean needReloadData = true;

    /**
     * Only image-card articles mark the list stale; other article types and the isBatchUpdate flag
     * are ignored.
     */
    private ArticleSyncAdapter listener = new ArticleSyncAdapter() {
        @Override
        public void onArticleAdded(final Article article, boolean isBatchUpdate) {
            if (article.getArticleType() == Article.MCIArticleTypeImageCard) {
                needReloadData = true;
            }
        }
        @Override
        public void onArticleUpdated(final Article article, boolean isBatchUpdate) {
            if (article.getArticleType() == Article.MCIArticleTypeImageCard) {
                needReloadData = true;
            }
        }
        @Override
        public void onArticleDeleted(final Article article, boolean isBatchUpdate) {
            if (article.getArticleType() == Article.MCIArticleTypeImageCard) {
                needReloadData = true;
            }
        }

        @Override
        public void onSyncFinished() {
            // Called on every finished sync, so the pull header closes even when nothing needs
            // reloading.
            mRefresh.refreshComplete();
            if (needReloadData) {
                // Cleared before the reload, so later syncs skip the query until another
                // image-card change sets it again.
                needReloadData = false;
                requestDataList();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_my_draft);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        ArticleSyncManager.getInstance().addListener(listener);

        // Converts dp to pixels and truncates; at a density of 2.0, 6 dp gives 12 px and 9 dp
        // gives 18 px.
        spacing = (int) DensityUtils.dpToPx(6.0F);
        topSpacing = (int) DensityUtils.dpToPx(9.0F);

        articles = new ArrayList<>();
        adapter = new HMyDraftAdapter(this, articles);
        // Three columns, which the item decoration below depends on when it treats positions 0 to
        // 2 as the first row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // The first row of the grid also gets a top margin
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Positions 0 to 2 form the first row and get topSpacing above. Every other position
                // gets only spacing below. NO_POSITION (-1) gives -1 % 3 == -1 and lands in the
                // last branch.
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
        mRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When a sync is already running, the list is read from the local store and the
                // header is closed at once instead of starting a second sync. Otherwise the header
                // stays open until onSyncFinished calls refreshComplete.
                if (ArticleSyncManager.getInstance().isSyncing()) {
                    requestDataList();
                    mRefresh.refreshComplete();
                } else {
                    ArticleSyncManager.getInstance().startSync();
                }

            }
        });
        // After 200 ms the header is opened as if pulled, which runs onRefreshBegin. The null
        // check covers the case where unbind has already cleared mRefresh before the delay ends.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.autoRefresh(false);
                }
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the bound view fields to null, which is why the delayed runnable checks
        // mRefresh.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        ArticleSyncManager.getInstance().removeListener(listener);
        ImageLoader.resumeRequests(this);
    }

    @OnClick({R.id.back, R.id.close,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // The event is posted before finishing so that other subscribers to it can react.
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_FAV_AND_DRAFT_STORY_LINE_FINISH));
                finish();
                break;
        }
    }

    /**
     * A changed or deleted local image card both lead to a full reload of the list.
     */
    @Subscribe
    public void onEvent(SystemEvent event) {
        if (event.getType() == SystemEvent.EVENT_LOCAL_IMAGE_CARD_CHANGED) {
            requestDataList();
        } else if (event.getType() == SystemEvent.EVENT_LOCAL_IMAGE_CARD_DELETED) {
            requestDataList();
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_EDIT_PIC_CARD_CLOSED) {
            finish();
        }
    }

    /**
     * Clears and refills the list that was handed to the adapter, then notifies it. Null or empty
     * data leaves the list empty and shows the no-data view.
     */
    private void updateMyData(List<Article> data) {
        articles.clear();
        if (data != null && !data.isEmpty()) {
            articles.addAll(data);
        }
        adapter.notifyDataSetChanged();

        if (articles.isEmpty()) {
            showNoDataView(true);
        } else {
            showNoDataView(false);
        }
    }

    private void showNoDataView(boolean needShow) {
        if (needShow) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    private void requestDataList() {
        // Reads every image-card article from the local store on each call; there is no paging.
        updateMyData(RealmManager.getInstance().getArticlesByType(Article.MCIArticleTypeImageCard));
    }


}
