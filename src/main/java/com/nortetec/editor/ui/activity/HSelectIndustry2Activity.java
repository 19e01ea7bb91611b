/*
 * Lets a logged-in user pick one or more industries or type a custom one, choose one or more
 * preferred styles, and save the choice to their profile. When the local Realm cache holds an
 * option list, the list is shown at once and then refreshed quietly from the server; otherwise it
 * is fetched while a progress dialog shows. After either list is filled, the user's stored
 * selection is applied to its adapter. Save checks the input, joins the chosen ids into
 * comma-separated strings and sends them with updateUserInfo, then posts the updated user on
 * EventBus and closes.
 */
package com.nortetec.editor.ui.activity;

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
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.HSystemEvent;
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

public class HSelectIndustry2Activity extends BaseActivity {

    @Bind(R.id.custom_edit)
    EditText customEdit;
    @Bind(R.id.industry)
    RecyclerView industry;
    @Bind(R.id.like)
    RecyclerView like;

    private HSelectLikeAdapter likeAdapter;
    private HSelectIndustryAdapter industryAdapter;

    private List<HLike> likeList;
    private List<HIndustryCategory> industryList;
    private HUser user;
    /**
     * Extra left offset in pixels that spreads the three columns of both grids; it is computed
     * once in onCreate.
     */
    private int margin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_select_industry_2);
        ButterKnife.bind(this);

        user = RealmManager.getInstance().getUser();
        // gap between the 75dp items of a three-column grid
        margin = (int) ((DensityUtils.getScreenWidth() -
                DensityUtils.dpToPx(100.0F)) / 3.0F - DensityUtils.dpToPx(75.0F));

        likeList = new ArrayList<>();
        industryList = new ArrayList<>();

        likeAdapter = new HSelectLikeAdapter(this, likeList);
        likeAdapter.setType(1);
        like.setLayoutManager(new GridLayoutManager(this, 3));
        like.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // The column is position % 3. With margin 11 the left offsets are 0, 5 (11 / 2 in
                // integer maths) and 11 px for the first, second and third columns.
                if (position % 3 == 0) {
                    outRect.set(0, 0, 0, 0);
                } else if (position % 3 == 1) {
                    outRect.set(margin / 2, 0, 0, 0);
                } else {
                    outRect.set(margin, 0, 0, 0);
                }
            }
        });
        like.setAdapter(likeAdapter);

        industryAdapter = new HSelectIndustryAdapter(this, industryList);
        industryAdapter.setType(1);
        // Picking an industry empties and unfocuses the custom box, and focusing the box (below)
        // clears the industry selection. So only one kind of answer is active at a time.
        industryAdapter.setOnItemClickedListener(new ResultCallback<HIndustryCategory>() {
            @Override
            public void onResult(HIndustryCategory hIndustryCategory) {
                customEdit.setText("");
                customEdit.clearFocus();
                AppUtils.hideSoftInput(HSelectIndustry2Activity.this, customEdit);
            }
        });
        industry.setLayoutManager(new GridLayoutManager(this, 3));
        // Uses the same column offsets as the style grid above.
        industry.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position % 3 == 0) {
                    outRect.set(0, 0, 0, 0);
                } else if (position % 3 == 1) {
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
                if (hasFocus) {
                    industryAdapter.clearSelect();
                }
            }
        });

        List<HLike> likes = RealmManager.getInstance().getLikes();
        if (likes != null && !likes.isEmpty()) {
            likeList.addAll(likes);
            showSelectLike();

            // The cached list is already on screen. This call only refreshes the cache for the
            // next visit and does not touch likeList.
            loadLikeListWithBackground();
        } else {
            loadLikeList();
        }

        List<HIndustryCategory> categories = RealmManager.getInstance().getIndustryCategories();
        if (categories != null && !categories.isEmpty()) {
            industryList.addAll(categories);
            showSelectIndustry();

            loadIndustryListWithBackground();
        } else {
            loadIndustryList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.close, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Posts a finish event for other screens of the same flow that listen for it, then
                // closes this one.
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_COMPANY_INFO_STORY_LINE_FINISH));
                finish();
                break;
            case R.id.save:
                save();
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
            public void onDataLoaded(List<HLike> list) {
                hideProgressDialog();

                if (list != null && !list.isEmpty()) {
                    likeList.addAll(list);
                    showSelectLike();

                    // The list is cached only when the server returned items, so an empty reply
                    // keeps whatever is already cached.
                    saveLikeList(list);
                }
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }

    private void loadLikeListWithBackground() {
        ApiClient.getInstance().getLikeList(new ListCallbackAdapter<HLike>() {
            @Override
            public void onDataLoaded(List<HLike> list) {
                if (list != null && !list.isEmpty()) {
                    saveLikeList(list);
                }
            }

            // Errors are ignored and super is not called, so a failed background refresh shows
            // nothing.
            @Override
            public void showMessage(String message) {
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
            public void onDataLoaded(List<HIndustryCategory> list) {
                hideProgressDialog();

                if (list != null && !list.isEmpty()) {
                    industryList.addAll(list);
                    showSelectIndustry();

                    saveIndustryList(list);
                }
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }

    private void loadIndustryListWithBackground() {
        ApiClient.getInstance().getIndustryCategories(new ListCallbackAdapter<HIndustryCategory>() {
            @Override
            public void onDataLoaded(List<HIndustryCategory> list) {
                if (list != null && !list.isEmpty()) {
                    saveIndustryList(list);
                }
            }

            @Override
            public void showMessage(String message) {
            }
        });
    }

    private void save() {
        String custom = customEdit.getText().toString().trim();
        List<HLike> likes = likeAdapter.getSelectDatas();
        List<HIndustryCategory> categories = industryAdapter.getSelectDatas();
        // At least one industry, picked or typed, and at least one style are required. If either
        // is missing, a toast reports the first missing one and nothing is sent.
        if (TextUtils.isEmpty(custom) && categories.isEmpty()) {
            showInfoAsToast("请选择所在行业");
        } else if (likes.isEmpty()) {
            showInfoAsToast("请选择偏好类型");
        } else {
            Map<String, String> map = new HashMap<>();
            // Typed text takes precedence. With a custom industry, PlacardType is sent as "0" and
            // the text goes in CsmenIndustry, which is the form showSelectIndustry reads back.
            if (TextUtils.isEmpty(custom)) {
                StringBuilder sb = new StringBuilder();
                // Joins the selected ids with commas and no trailing separator: ids 3 and 7 give
                // "3,7".
                for (int i = 0; i < categories.size(); i++) {
                    HIndustryCategory category = categories.get(i);
                    sb.append(category.getPlacardTypeId());
                    if (i != categories.size() - 1) {
                        sb.append(",");
                    }
                }
                map.put("PlacardType", sb.toString());
            } else {
                map.put("PlacardType", "0");
                map.put("CsmenIndustry", custom);
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < likes.size(); i++) {
                HLike like = likes.get(i);
                sb.append(like.getCsmenStyleId());
                if (i != likes.size() - 1) {
                    sb.append(",");
                }
            }
            map.put("CsmenStyle", sb.toString());

            // The same joined style string is logged to analytics before the request is sent.
            AnalyticsEvents.trackPrefClick(this, sb.toString());
            ApiClient.getInstance().updateUserInfo(map, new ItemCallbackAdapter<HUser>() {
                @Override
                public void onStart() {
                    showProgressDialogWithMessage();
                }

                @Override
                public void onSuccess(HUser user) {
                    hideProgressDialog();

                    showInfoAsToast("保存成功");
                    // Other screens learn of the change through this event, which carries the user
                    // returned by the server; the activity then closes.
                    EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED, user));
                    finish();
                }

                @Override
                public void showMessage(String message) {
                    super.showMessage(message);
                    hideProgressDialog();
                }
            });
        }
    }

    private void showSelectLike() {
        // user is dereferenced with no null check, so this method and showSelectIndustry need a
        // stored user. The user's saved style string, if any, preselects matching items before the
        // redraw.
        if (!TextUtils.isEmpty(user.getCsmenStyle())) {
            likeAdapter.setSelectDatas(user.getCsmenStyle());
        }
        likeAdapter.notifyDataSetChanged();
    }

    private void showSelectIndustry() {
        if (!TextUtils.isEmpty(user.getPlacardType())) {
            // "0" marks a custom industry, so the saved text goes back into the box instead of
            // selecting list items.
            if (user.getPlacardType().equals("0")) {
                customEdit.setText(user.getCsmenIndustry());
            } else {
                industryAdapter.setSelectDatas(user.getPlacardType());
            }
        }
        industryAdapter.notifyDataSetChanged();
    }

    private void saveLikeList(List<HLike> list) {
        // Clearing before saving makes the cache hold exactly the latest server list rather than a
        // merge with older items.
        RealmManager.getInstance().clearLikes();
        RealmManager.getInstance().saveLikes(list);
    }

    private void saveIndustryList(List<HIndustryCategory> list) {
        RealmManager.getInstance().clearIndustryCategories();
        RealmManager.getInstance().saveIndustryCategories(list);
    }
}
