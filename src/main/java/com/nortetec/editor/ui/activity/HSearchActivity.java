/*
 * Shows a two-column grid of templates found by a keyword search, with pull-to-refresh and paged
 * load-more. onCreate sets up the adapter, the grid spacing and the search box, then calls
 * refresh(). That starts the pull handler, which calls search(true) for page one; later pulls from
 * the bottom call search(false) for the next page. The activity owns the datas list and the
 * adapter reads it, so every change is followed by notifyDataSetChanged. Tapping a card opens the
 * editor and tapping the favourite toggles it on the server; both send the user to login first
 * when no user is stored.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HHomeDataAdapter;
import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.editor.pic.HEditorPicCardActivity;
import com.nortetec.editor.util.AnalyticsEvents;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HSearchActivity extends BaseActivity {

    @Bind(R.id.refresh)
    PtrFrameLayout mRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_view)
    View noDataView;
    @Bind(R.id.search_edit)
    EditText searchEdit;

    /**
     * Backing list handed to the adapter. search replaces or extends it, and fav and cancelFav
     * change its elements in place.
     */
    private List<HTemplate> datas;
    private HHomeDataAdapter adapter;
    /**
     * Pixel values of 9dp and 18dp, converted once in onCreate for the grid decoration.
     */
    private int halfSpacing, spacing;
    /**
     * Read once in onCreate; both card actions check it for null to decide whether to ask the user
     * to log in.
     */
    private HUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_search);
        AppUtils.setStatusBarBlack(this);
        ButterKnife.bind(this);

        datas = new ArrayList<>();
        halfSpacing = (int) DensityUtils.dpToPx(9.0F);
        spacing = (int) DensityUtils.dpToPx(18.0F);
        user = RealmManager.getInstance().getUser();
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
                int position = parent.getChildAdapterPosition(view);
                // Only the first row (positions 0 and 1) gets a top margin. Even positions sit in
                // the left column and odd positions in the right, so the centre gap is halfSpacing +
                // halfSpacing, which equals spacing.
                if (position == 0) {
                    outRect.set(0, halfSpacing, halfSpacing, spacing);
                } else if (position == 1) {
                    outRect.set(halfSpacing, halfSpacing, 0, spacing);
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

        HConfig config = RealmManager.getInstance().getConfig();
        if (config != null) {
            searchEdit.setHint(config.getPlaceholder());
        }

        // Fills the box with the keyword passed in the "key" extra, so the first search at the end
        // of onCreate uses it.
        searchEdit.setText(getIntent().getStringExtra("key"));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AnalyticsEvents.trackSearchKeyClick(HSearchActivity.this, searchEdit.getText().toString());

                    AppUtils.hideSoftInput(HSearchActivity.this, searchEdit);
                    refresh();
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs.
                return false;
            }
        });
        addLoadingHeader(mRefresh);
        // Pulling down starts a fresh search from page one. Pulling up works only in BOTH mode and
        // appends the next page.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                search(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                search(true);
            }
        });
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }

    private void refresh() {
        // Starts pull-to-refresh from code, which calls onRefreshBegin and so search(true). The
        // 200 ms delay makes it run after the current UI work, such as the rest of onCreate, has
        // finished.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh.autoRefresh(false);
            }
        }, 200);
    }

    private void search(final boolean isFirst) {
        String key = searchEdit.getText().toString().trim();
        // pages hold 18 items each
        int page;
        if (isFirst) {
            page = 1;
        } else {
            // The next page is worked out from how many items are loaded, using integer division:
            // with 36 items it is 36 / 18 + 1 = 3. Load-more is enabled only after a page of at
            // least 18 items arrives.
            page = datas.size() / 18 + 1;
        }
        ApiClient.getInstance().searchArticles(page, key, new ListCallbackAdapter<HTemplate>() {
            @Override
            public void onDataLoaded(List<HTemplate> list) {
                // The list is cleared only once the new first page has arrived, so old results
                // stay visible during the request and are kept if it fails.
                if (isFirst) {
                    datas.clear();
                }

                // An empty page means there are no more results, so load-more is switched off.
                if (list == null || list.isEmpty()) {
                    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    datas.addAll(list);
                    if (list.size() >= 18) {
                        // The footer is added the first time a full page arrives; a positive
                        // footer height shows it is already there.
                        if (mRefresh.getFooterHeight() <= 0) {
                            addLoadingFooter(mRefresh);
                        }

                        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    } else {
                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                }
                // Ends the header or footer animation for both kinds of request.
                mRefresh.refreshComplete();
                adapter.notifyDataSetChanged();

                if (datas.isEmpty()) {
                    showNoDataView(true);
                } else {
                    showNoDataView(false);
                }
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                // On an error the spinner is stopped too, so the pull view does not stay in its
                // refreshing state; datas is left unchanged.
                mRefresh.refreshComplete();
            }
        });
    }

    private void toEditorActivityIfNeed(HTemplate template) {
        if (user == null) {
            Intent intent = new Intent(this, HLoginActivity.class);
            intent.putExtra("login_from", 3);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, HEditorPicCardActivity.class);
            intent.putExtra("from_tag", HEditorPicCardActivity.FROM_CREATE_IMAGE_CARD);
            // The tapped template is passed as an extra for the editor to start from.
            intent.putExtra("template_tag", template);
            startActivity(intent);
        }
    }

    private void collect(final HTemplate template) {
        if (user == null) {
            Intent intent = new Intent(this, HLoginActivity.class);
            intent.putExtra("login_from", 3);
            startActivity(intent);
        } else {
            // IsFav above zero marks a template that is already a favourite, so the tap removes
            // it; otherwise the tap adds it.
            if (template.IsFav > 0) {
                cancelFav(template);
            } else {
                fav(template);
            }
        }
    }

    private void fav(final HTemplate template) {
        ApiClient.getInstance().collectArticle(template.TemplateId, new ItemCallbackAdapter<Boolean>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(Boolean results) {
                hideProgressDialog();

                // The local copy changes only after the server confirms, and the whole grid is
                // redrawn to show the new state and count.
                template.IsFav = 1;
                template.FavCount += 1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                // On failure the dialog is hidden and the template is left unchanged.
                hideProgressDialog();
            }
        });
    }

    private void cancelFav(final HTemplate template) {
        ApiClient.getInstance().cancelCollect(template.TemplateId, new ItemCallbackAdapter<Boolean>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(Boolean results) {
                hideProgressDialog();

                template.IsFav = 0;
                template.FavCount -= 1;
                // Clamps the count at zero: a count of 0 becomes -1 and is reset to 0.
                if (template.FavCount < 0) {
                    template.FavCount = 0;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }

    /**
     * Called after each loaded page: the view is visible when datas is empty and gone otherwise.
     */
    private void showNoDataView(boolean show) {
        if (show) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }
}
