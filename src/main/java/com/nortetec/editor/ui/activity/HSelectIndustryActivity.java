/*
 * Onboarding screen where the user picks industries, or types a custom one, plus at least one
 * preferred style, then saves them to the user profile. onCreate builds two three-column grids
 * over lists that start empty and are filled once by two server requests. The industry grid and
 * the custom text box exclude each other: focusing the box clears the grid selection, and picking
 * a grid item empties the box. Next checks the input, sends the update, posts the returned user
 * and opens the company info guide; skip opens it without saving.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HSelectIndustryAdapter;
import com.nortetec.editor.adapter.HSelectLikeAdapter;
import com.nortetec.editor.data.HIndustryCategory;
import com.nortetec.editor.data.HLike;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AnalyticsEvents;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSelectIndustryActivity extends BaseActivity {
    @Bind(R.id.industry)
    RecyclerView industry;
    @Bind(R.id.like)
    RecyclerView like;
    @Bind(R.id.custom_edit)
    EditText customEdit;
    private HSelectIndustryAdapter industryAdapter;
    /**
     * The adapters receive these same list instances, and the loaders append to them and then
     * notify, so the lists must not be replaced.
     */
    private List<HIndustryCategory> industryList;
    private HSelectLikeAdapter likeAdapter;
    private List<HLike> likeList;

    /**
     * Extra left offset in pixels for grid columns, computed once in onCreate and shared by both
     * item decorations.
     */
    private int margin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_select_industry);
        ButterKnife.bind(this);
        AppUtils.setStatusBarBlack(this);
        // Treats the screen width less 100dp as three slots; the slot width minus a 75dp item
        // becomes the gap. For a 1080px screen at density 3: (1080 - 300) / 3 - 225 = 35.
        margin = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(100.0f)) / 3.0f - DensityUtils.dpToPx(75.0f));
        likeList = new ArrayList<>();
        industryList = new ArrayList<>();
        likeAdapter = new HSelectLikeAdapter(this, likeList);
        like.setLayoutManager(new GridLayoutManager(this, 3));
        like.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // The column comes from the adapter position. Column 0 gets no offset, column 1
                // half the margin and column 2 the full margin, so with margin 35 the left offsets
                // are 0, 17 and 35 pixels. Only the left edge moves.
                if (pos % 3 == 0) {
                    outRect.set(0, 0, 0, 0);
                } else if (pos % 3 == 1) {
                    outRect.set(margin / 2, 0, 0, 0);
                } else {
                    outRect.set(margin, 0, 0, 0);
                }
            }
        });
        like.setAdapter(likeAdapter);

        industryAdapter = new HSelectIndustryAdapter(this, industryList);
        industryAdapter.setOnItemClickedListener(new ResultCallback<HIndustryCategory>() {
            @Override
            public void onResult(HIndustryCategory hIndustryCategory) {
                // Picking an industry cancels any custom text, takes focus off the box and hides
                // the keyboard, so only the grid choice remains.
                customEdit.setText("");
                customEdit.clearFocus();
                AppUtils.hideSoftInput(HSelectIndustryActivity.this, customEdit);
            }
        });
        industry.setLayoutManager(new GridLayoutManager(this, 3));
        industry.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Same column offsets as the preference grid, so both grids line up.
                if (pos % 3 == 0) {
                    outRect.set(0, 0, 0, 0);
                } else if (pos % 3 == 1) {
                    outRect.set(margin / 2, 0, 0, 0);
                } else {
                    outRect.set(margin, 0, 0, 0);
                }
            }
        });
        industry.setAdapter(industryAdapter);
        customEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus clears the grid selection; losing focus changes nothing.
                if (hasFocus) {
                    industryAdapter.clearSelect();
                }
            }
        });
        // Both requests start together, and each one shows the progress dialog when it starts and
        // hides it when it ends.
        loadLikeList();
        loadIndustryList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Left empty, so the back key does nothing and the screen is left only through skip or a
     * successful next.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.skip, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip:
                // Skip sends nothing; it opens the company info guide and closes this screen.
                startActivity(new Intent(this, HGuideCompanyInfoActivity.class));
                finish();
                break;
            case R.id.next:
                next();
                break;
        }
    }

    private void loadLikeList() {
        ApiClient.getInstance().getLikeList(new ListCallbackAdapter<HLike>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onDataLoaded(List<HLike> datas) {
                hideProgressDialog();
                // A null or empty response leaves the grid unchanged; otherwise results are
                // appended to the list the adapter already holds.
                if (datas == null || datas.isEmpty()) {
                    return;
                }
                likeList.addAll(datas);
                likeAdapter.notifyDataSetChanged();
            }

            @Override
            public void showMessage(String message) {
                // Hides the dialog after the base handling, so a request that ends with a message
                // instead of data still removes it.
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }

    private void loadIndustryList() {
        ApiClient.getInstance().getIndustryCategories(new ListCallbackAdapter<HIndustryCategory>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onDataLoaded(List<HIndustryCategory> datas) {
                hideProgressDialog();
                if (datas == null || datas.isEmpty()) {
                    return;
                }
                industryList.addAll(datas);
                industryAdapter.notifyDataSetChanged();
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }

    private void next() {
        // Trimmed, so a box holding only spaces counts as empty.
        String custom = customEdit.getText().toString().trim();
        List<HLike> likeSelected = likeAdapter.getSelectDatas();
        List<HIndustryCategory> industrySelected = industryAdapter.getSelectDatas();
        // A custom industry or at least one grid selection is required, or the industry prompt is
        // shown. After that, at least one preference must be selected before anything is sent.
        if (!TextUtils.isEmpty(custom) || !industrySelected.isEmpty()) {
            if (likeSelected.isEmpty()) {
                showInfoAsToast("请选择偏好类型");
            } else {
                Map<String, String> params = new HashMap<>();
                // Custom text takes precedence: when present, PlacardType is sent as "0" with the
                // text in CsmenIndustry, even if grid items are also selected. Otherwise the
                // selected placard type ids are joined with commas, so ids 3 and 7 give "3,7".
                if (TextUtils.isEmpty(custom)) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < industrySelected.size(); i++) {
                        HIndustryCategory category = industrySelected.get(i);
                        sb.append(category.getPlacardTypeId());
                        if (i != industrySelected.size() - 1) {
                            sb.append(",");
                        }
                    }
                    params.put("PlacardType", sb.toString());
                } else {
                    params.put("PlacardType", "0");
                    params.put("CsmenIndustry", custom);
                }

                // Style ids are joined the same way, with no trailing comma. The string is sent as
                // CsmenStyle and also passed to the analytics event.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < likeSelected.size(); i++) {
                    HLike like = likeSelected.get(i);
                    sb.append(like.getCsmenStyleId());
                    if (i != likeSelected.size() - 1) {
                        sb.append(",");
                    }
                }
                params.put("CsmenStyle", sb.toString());
                AnalyticsEvents.trackPrefClick(this, sb.toString());
                ApiClient.getInstance().updateUserInfo(params, new ItemCallbackAdapter<HUser>() {
                    @Override
                    public void onStart() {
                        showProgressDialogWithMessage();
                    }

                    @Override
                    public void onSuccess(HUser user) {
                        hideProgressDialog();
                        // The updated user is posted to account-event subscribers before this
                        // screen opens the guide and closes.
                        EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED, user));
                        startActivity(new Intent(HSelectIndustryActivity.this, HGuideCompanyInfoActivity.class));
                        finish();
                    }

                    @Override
                    public void showMessage(String message) {
                        super.showMessage(message);
                        hideProgressDialog();
                    }
                });
            }
        } else {
            showInfoAsToast("请选择所在行业");
        }
    }
}
