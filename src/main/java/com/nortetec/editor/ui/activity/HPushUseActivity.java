/*
 * Shows a paged, two-column grid of templates for one use category, whose id arrives as the intent
 * extra "id". onCreate builds the adapter, the grid spacing and the pull handler, then refresh
 * schedules an automatic pull that runs loadData(true). Later pull-ups call loadData(false), which
 * adds the next page to the shared datas list. Tapping a template opens the picture-card editor,
 * or the login screen when no user is stored, and the favourite button toggles the template's
 * state through the server. The screen closes itself when an editor-close or story-line-finish
 * event arrives on the bus.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HHomeDataAdapter;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.data.HUseCategory;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.editor.pic.HEditorPicCardActivity;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HPushUseActivity extends BaseActivity {

    @Bind(R.id.refresh)
    PtrFrameLayout mRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.title)
    TextView title;

    /**
     * Pixel gaps computed once from dp in onCreate and read by the item decoration.
     */
    private int halfSpacing, spacing, topSpacing;

    private HHomeDataAdapter adapter;
    private List<HTemplate> datas;
    /**
     * Category id from the intent; it is 0 when the extra is absent.
     */
    private long useId;
    /**
     * Read once in onCreate and not refreshed here, so for the life of this screen it decides
     * whether taps go to login.
     */
    private HUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_push_use);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so that onEvent can finish the screen.
        EventBus.getDefault().register(this);
        datas = new ArrayList<>();
        halfSpacing = (int) DensityUtils.dpToPx(3.0F);
        spacing = (int) DensityUtils.dpToPx(6.0F);
        topSpacing = (int) DensityUtils.dpToPx(9.0F);
        useId = getIntent().getLongExtra("id", 0);
        user = RealmManager.getInstance().getUser();
        showTitle();
        adapter = new HHomeDataAdapter(this, datas);
        adapter.setOnActionClickedListener(new HHomeDataAdapter.HomeActionListener() {
            @Override
            public void onTemplateClicked(HTemplate template) {
                toEditorActivityIfNeed(template);
            }

            @Override
            public void onFavClicked(HTemplate template) {
                collect(template);
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets half the 6dp gutter on its inner side, so the columns sit 3dp +
                // 3dp apart, plus 6dp below. Only positions 0 and 1 get the 9dp top gap. Even
                // positions are the left column: position 4 gets (0, 0, half, spacing) and
                // position 5 gets (half, 0, 0, spacing).
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, topSpacing, halfSpacing, spacing);
                } else if (position == 1) {
                    outRect.set(halfSpacing, topSpacing, 0, spacing);
                } else {
                    if (position % 2 == 0) {
                        outRect.set(0, 0, halfSpacing, spacing);
                    } else {
                        outRect.set(halfSpacing, 0, 0, spacing);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Only the header is added now; loadData adds the footer once a full page suggests there
        // is more data.
        addLoadingHeader(mRefresh);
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
        // Starts the first load through the pull handler, so the header spinner shows while page 1
        // is fetched.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls mRefresh, which is how late API callbacks and the delayed refresh know
        // the screen is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({
            R.id.back
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        // Only these two event types close the screen; any other HSystemEvent is ignored.
        if (event.type == HSystemEvent.EVENT_EDIT_PIC_CARD_CLOSED
                || event.type == HSystemEvent.EVENT_EDIT_PIC_CARD_STORY_LINE_FINISH) {
            finish();
        }
    }

    private void refresh() {
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mRefresh is null once onDestroy has unbound the views: the screen is gone.
                if (mRefresh == null) return;
                mRefresh.autoRefresh(false);
            }
        }, 200);
    }

    private void collect(final HTemplate template) {
        // IsFav above 0 counts as favourited, so the tap removes it; 0 or below adds it.
        if (template.IsFav > 0) {
            cancelFav(template);
        } else {
            fav(template);
        }
    }

    private void fav(final HTemplate template) {
        ApiClient.getInstance()
                .collectArticle(template.TemplateId, new ItemCallbackAdapter<Boolean>() {
                    @Override
                    public void onStart() {
                        showProgressDialogWithMessage();
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        hideProgressDialog();
                        // The template in datas is changed in place only after the server
                        // confirms, and then the whole grid is redrawn.
                        template.IsFav = 1;
                        template.FavCount++;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        hideProgressDialog();
                    }
                });
    }

    private void cancelFav(final HTemplate template) {
        ApiClient.getInstance()
                .cancelCollect(template.TemplateId, new ItemCallbackAdapter<Boolean>() {
                    @Override
                    public void onStart() {
                        showProgressDialogWithMessage();
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        hideProgressDialog();
                        template.IsFav = 0;
                        template.FavCount--;
                        // Clamps the count at 0. For example, a count of 0 that was still shown as
                        // favourited drops to -1 and is reset to 0.
                        if (template.FavCount < 0) {
                            template.FavCount = 0;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        hideProgressDialog();
                    }
                });
    }

    private void toEditorActivityIfNeed(HTemplate template) {
        // With no stored user the tap goes to login, tagged with login_from 3, and the chosen
        // template is not passed along.
        if (user == null) {
            Intent intent = new Intent(this, HLoginActivity.class);
            intent.putExtra("login_from", 3);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, HEditorPicCardActivity.class);
            intent.putExtra("from_tag", HEditorPicCardActivity.FROM_CREATE_IMAGE_CARD);
            intent.putExtra("template_tag", template);
            startActivity(intent);
        }
    }

    private void showTitle() {
        List<HUseCategory> categories = RealmManager.getInstance().getUseCategories();
        if (categories == null || categories.isEmpty()) {
            return;
        }
        // Stays empty when no category's small type id equals useId, so the title is then cleared
        // rather than left as in the layout.
        String name = "";
        for (HUseCategory category : categories) {
            if (category.getPlacardSmallTypeId() == useId) {
                name = category.getName();
                break;
            }
        }
        title.setText(name);
    }

    private void loadData(final boolean isFirst) {
        // pages hold 18 items each
        int page = isFirst ? 1 : (datas.size() / 18 + 1);
        ApiClient.getInstance().getHomeArticlesByUse(useId, page, new ListCallbackAdapter<HTemplate>() {

            @Override
            public void onDataLoaded(List<HTemplate> list) {
                // A null mRefresh means onDestroy has unbound the views, so the result is dropped.
                if (mRefresh == null) return;
                if (isFirst) {
                    // A refresh clears the list only when its answer arrives, so the old items
                    // stay visible during the request.
                    datas.clear();
                }
                // An empty page means there is no more data, so load-more is turned off.
                if (list == null || list.isEmpty()) {
                    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    datas.addAll(list);
                    // A full page of 18 hints at more data, so load-more is enabled and the footer
                    // is added once, checked by its height. A shorter page, such as 10 items,
                    // leaves only pull-to-refresh.
                    if (list.size() >= 18) {
                        if (mRefresh.getFooterHeight() <= 0) {
                            addLoadingFooter(mRefresh);
                        }
                        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    } else {
                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                }
                // Stops whichever spinner, header or footer, started this load.
                mRefresh.refreshComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                if (mRefresh == null) return;
                // On failure datas is left unchanged; only the spinner is stopped.
                mRefresh.refreshComplete();
            }
        });
    }
}
