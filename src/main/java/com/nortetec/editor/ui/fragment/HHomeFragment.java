/*
 * Runs the home screen. It shows a row of use categories, a row of industry categories and three
 * pull-to-refresh template grids, and shows one grid at a time. The selected useId and industryId
 * pick which frame is visible and which endpoint loadData pages through. Frame 1 shows the home
 * feed with or without a use filter, frame 2 shows an industry, and frame 3 shows an industry plus
 * a use. Category rows come from the RealmManager store when it has them and are refreshed in the
 * background. Otherwise they are fetched and then stored. Template and favourite taps send a
 * logged-out user to login; otherwise they open the editor or toggle the favourite.
 */
package com.nortetec.editor.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HHomeDataAdapter;
import com.nortetec.editor.adapter.HIndustryAdapter;
import com.nortetec.editor.adapter.HUseAdapter;
import com.nortetec.editor.adapter.HUseDataAdapter;
import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.data.HIndustryCategory;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.data.HUseCategory;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.activity.HLoginActivity;
import com.nortetec.editor.ui.activity.HMessagesActivity;
import com.nortetec.editor.ui.activity.HSearchActivity;
import com.nortetec.editor.ui.base.BaseFragment;
import com.nortetec.editor.ui.editor.pic.HEditorPicCardActivity;
import com.nortetec.editor.util.AnalyticsEvents;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HHomeFragment extends BaseFragment {

    /**
     * -1 means none selected for useId and industryId, and the home industry entry carries it as
     * its id.
     */
    private static final int ID_NOTHING = -1;

    /**
     * Shown only while getNotReadMessage reports a count above zero.
     */
    @Bind(R.id.new_message)
    View newMessagePoint;

    @Bind(R.id.use)
    RecyclerView useView;

    @Bind(R.id.industry)
    RecyclerView industryView;

    /**
     * Shows datas, which both home-feed loaders fill. It is paired with mRefresh.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Shows industryDatas, used when an industry is chosen and no use is chosen. It is paired with
     * mRefresh2.
     */
    @Bind(R.id.recycler_view_2)
    RecyclerView mRecyclerView2;

    /**
     * Shows useDatas, used when both an industry and a use are chosen. It is paired with
     * mRefresh3.
     */
    @Bind(R.id.recycler_view_3)
    RecyclerView mRecyclerView3;

    /**
     * Every selection handler sets exactly one of the three frames VISIBLE and the other two GONE,
     * then triggers that frame's refresh.
     */
    @Bind(R.id.refresh)
    PtrFrameLayout mRefresh;

    @Bind(R.id.refresh_2)
    PtrFrameLayout mRefresh2;

    @Bind(R.id.refresh_3)
    PtrFrameLayout mRefresh3;

    @Bind(R.id.search_edit)
    TextView searchView;



    /**
     * The adapters keep these list objects. The code only adds to them and then notifies, so they
     * must not be replaced by new lists.
     */
    private HUseAdapter useAdapter;
    private List<HUseCategory> useCategories;
    private HIndustryAdapter industryAdapter;
    private List<HIndustryCategory> industryCategories;

    /**
     * Both loadHomeData and loadHomeDataByUse clear and fill this list, so the home grid holds
     * whichever of them ran last.
     */
    private List<HTemplate> datas;
    private List<HTemplate> useDatas;
    private List<HTemplate> industryDatas;

    private HHomeDataAdapter dataAdapter;
    private HUseDataAdapter useDataAdapter;
    private HUseDataAdapter industryDataAdapter;

    /**
     * loadData reads these when a pull starts. Handlers therefore set them before calling refresh,
     * and that choice decides which endpoint the refresh calls.
     */
    private long useId = ID_NOTHING;
    private long industryId = ID_NOTHING;

    /**
     * Null means logged out. Template and favourite taps then open the login screen instead of
     * acting.
     */
    private HUser user;

    /**
     * Pixel sizes computed in onActivityCreated. The grid decorations read them on every layout
     * pass.
     */
    private int halfSpacing;
    private int spacing;
    private int topSpacing;

    /**
     * Left offset in pixels given to every use icon after the first.
     */
    private int useMargin;


    public static HHomeFragment newInstance(){
        return new HHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_h_home, null);
        ButterKnife.bind(this, view);
        // Registered only while the view exists, so the onEvent handlers can touch useView and the
        // frames without null checks.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // After this call the bound fields are null. The refresh runnables and load callbacks
        // check for that before using the frames.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {

        super.onResume();

        // The unread count is fetched again on every resume.
        getNotReadMessage();

        // A fragment can resume while another page is shown, so the status bar is set only when
        // this one is marked visible.
        if(getUserVisibleHint()){
            AppUtils.setStatusBarBlack(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Becoming the visible page does the same work onResume does for a page that is already
        // visible.
        if(isVisibleToUser) {
            getNotReadMessage();
            AppUtils.setStatusBarBlack(getActivity());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // With no config, the search field keeps the hint text from the layout.
        HConfig config = RealmManager.getInstance().getConfig();

        if(config != null){
            searchView.setText(config.getPlaceholder());
        }

        // Created before the adapters below, which keep references to these exact lists.
        datas = new ArrayList<>();
        useDatas = new ArrayList<>();
        industryDatas =  new ArrayList<>();
        useCategories = new ArrayList<>();
        industryCategories = new ArrayList<>();

        // topSpacing of 9 dp goes above the first grid row only.
        halfSpacing = (int) DensityUtils.dpToPx(3);
        spacing = (int) DensityUtils.dpToPx(6);
        topSpacing = (int) DensityUtils.dpToPx(9);

        // Width left after 268 dp is split into four equal gaps. For example, 1080 px wide at 3 px
        // per dp gives 268 dp = 804 px, and (1080 - 804) / 4 = 69 px.
        useMargin = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(268)) / 4.0F);

        user = RealmManager.getInstance().getUser();

        useAdapter = new HUseAdapter(getActivity(), useCategories);

        // A use tap keeps the current industry. With no industry it filters the home grid
        // (loadHomeDataByUse). Otherwise it shows frame 3 for industry plus use (loadUseData).
        useAdapter.setOnItemClickedListener(new ResultCallback<HUseCategory>() {
            @Override
            public void onResult(HUseCategory hUseCategory) {

                useId = hUseCategory.getPlacardSmallTypeId();

                if(industryId == ID_NOTHING) {

                    mRefresh.setVisibility(View.VISIBLE);
                    mRefresh2.setVisibility(View.GONE);
                    mRefresh3.setVisibility(View.GONE);

                    refresh();

                }else{

                    mRefresh.setVisibility(View.GONE);
                    mRefresh2.setVisibility(View.GONE);
                    mRefresh3.setVisibility(View.VISIBLE);

                    refresh3();
                }

                // industryId is logged as -1 when no industry is chosen.
                AnalyticsEvents.trackUsageClick(getActivity(), useId, industryId);
            }
        });

        useView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        useView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first icon gets no offset, so the row starts at the left edge.
                int position = parent.getChildAdapterPosition(view);
                if(position == 0){
                    outRect.set(0, 0, 0 ,0);
                }else{
                    outRect.set(useMargin, 0, 0, 0);
                }
            }
        });
        useView.setAdapter(useAdapter);


        industryAdapter = new HIndustryAdapter(getActivity(), industryCategories);

        // An industry tap clears the use filter. The home entry carries id -1, so tapping it
        // returns to the unfiltered home feed in frame 1, and any other entry opens frame 2.
        industryAdapter.setOnItemClickedListener(new ResultCallback<HIndustryCategory>() {
            @Override
            public void onResult(HIndustryCategory hIndustryCategory) {

                useId = ID_NOTHING;
                industryId = hIndustryCategory.getPlacardTypeId();

                // Removes the use highlight so the row matches useId being reset.
                useAdapter.clearSelect();

                if(industryId == ID_NOTHING) {

                    mRefresh.setVisibility(View.VISIBLE);
                    mRefresh2.setVisibility(View.GONE);
                    mRefresh3.setVisibility(View.GONE);

                    refresh();

                }else{

                    mRefresh.setVisibility(View.GONE);
                    mRefresh2.setVisibility(View.VISIBLE);
                    mRefresh3.setVisibility(View.GONE);

                    refresh2();
                }

                AnalyticsEvents.trackIndustryClick(getActivity(), industryId);
            }
        });
        industryView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        industryView.setAdapter(industryAdapter);


        dataAdapter = new HHomeDataAdapter(getActivity(), datas);
        dataAdapter.setOnActionClickedListener(new HHomeDataAdapter.HomeActionListener() {
            @Override
            public void onTemplateClicked(HTemplate data) {
                toEditorActivityIfNeed(data);
            }

            @Override
            public void onFavClicked(HTemplate data) {
                collect(data);
            }
        });
        // Two columns, so each row holds positions 2k and 2k+1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Two-column grid. The first row gets topSpacing on top and every item gets spacing
                // below. The columns share a 6 dp gutter as halfSpacing on each inner side, and even
                // positions are the left column.
                if(position == 0) {
                    outRect.set(0, topSpacing, halfSpacing, spacing);
                }else if(position == 1){
                    outRect.set(halfSpacing, topSpacing, 0, spacing);
                }else{
                    if(position % 2 == 0){
                        outRect.set(0, 0, halfSpacing, spacing);
                    }else{
                        outRect.set(halfSpacing, 0, 0, spacing);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(dataAdapter);


        useDataAdapter = new HUseDataAdapter(getActivity(), useDatas);
        useDataAdapter.setOnUseActionClickedListener(new HUseDataAdapter.TemplateActionListener() {
            @Override
            public void onUseClicked(HTemplate data) {
                toEditorActivityIfNeed(data);
            }

            @Override
            public void onCollectClicked(HTemplate data) {
                collect(data);
            }
        });
        mRecyclerView3.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Same two-column spacing as the decoration on mRecyclerView.
        mRecyclerView3.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if(position == 0) {
                    outRect.set(0, topSpacing, halfSpacing, spacing);
                }else if(position == 1){
                    outRect.set(halfSpacing, topSpacing, 0, spacing);
                }else{
                    if(position % 2 == 0){
                        outRect.set(0, 0, halfSpacing, spacing);
                    }else{
                        outRect.set(halfSpacing, 0, 0, spacing);
                    }
                }
            }
        });
        mRecyclerView3.setAdapter(useDataAdapter);



        // Reuses the HUseDataAdapter type for industry results, with the same editor and favourite
        // actions.
        industryDataAdapter = new HUseDataAdapter(getActivity(), industryDatas);
        industryDataAdapter.setOnUseActionClickedListener(new HUseDataAdapter.TemplateActionListener() {
            @Override
            public void onUseClicked(HTemplate data) {
                toEditorActivityIfNeed(data);
            }

            @Override
            public void onCollectClicked(HTemplate data) {
                collect(data);
            }
        });
        mRecyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Same two-column spacing as the decoration on mRecyclerView.
        mRecyclerView2.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if(position == 0) {
                    outRect.set(0, topSpacing, halfSpacing, spacing);
                }else if(position == 1){
                    outRect.set(halfSpacing, topSpacing, 0, spacing);
                }else{
                    if(position % 2 == 0){
                        outRect.set(0, 0, halfSpacing, spacing);
                    }else{
                        outRect.set(halfSpacing, 0, 0, spacing);
                    }
                }
            }
        });
        mRecyclerView2.setAdapter(industryDataAdapter);



        // Every frame gets a header now. A footer is added only later, when a page comes back
        // full.
        addLoadingHeader(mRefresh);
        // All three handlers call the same loadData, which chooses by the ids and not by which
        // frame fired. This works because the handlers always show the frame that matches the ids.
        // A pull down loads page 1, and a pull up loads the next page.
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

        addLoadingHeader(mRefresh2);
        mRefresh2.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });

        addLoadingHeader(mRefresh3);
        mRefresh3.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });

        // With cached categories the row fills at once. The API call that follows only rewrites
        // the cache and does not change the list on screen.
        List<HUseCategory> categories = RealmManager.getInstance().getUseCategories();

        if(categories == null || categories.isEmpty()){

            loadUse();

        }else {

            useCategories.addAll(categories);
            useAdapter.notifyDataSetChanged();

            loadUseWithBackground();
        }


        List<HIndustryCategory> industrys = RealmManager.getInstance().getIndustryCategories();

        if(industrys == null || industrys.isEmpty()){

            loadIndustry();

        }else{

            // Leading entry with id -1 stands for the home feed
            HIndustryCategory category = new HIndustryCategory();
            category.setName("首页");
            category.isSelect = true;
            category.setPlacardTypeId(ID_NOTHING);

            // Puts the home entry at position 0, before copying the cached entries into the shown
            // list.
            industrys.add(0, category);

            industryCategories.addAll(industrys);

            industryAdapter.notifyDataSetChanged();

            loadIndustryWithBackground();
        }

        // Both ids start at -1, so the first load is the unfiltered home feed.
        refresh();
    }



    @OnClick({R.id.search_view, R.id.new_message_view})
    public void onClick(View view){

        switch (view.getId()){
            case R.id.search_view:
                startActivity(new Intent(getActivity(), HSearchActivity.class));
                break;

            case R.id.new_message_view:
                startActivity(new Intent(getActivity(), HMessagesActivity.class));
                break;
        }
    }



    /**
     * Login, registration, social login and profile updates replace the user only when the event
     * carries one. A cleared account sets it to null.
     */
    @Subscribe
    public void onEvent(HAccountEvent event){

        if(event.type == HAccountEvent.TYPE_ACCOUNT_LOGIN || event.type == HAccountEvent.TYPE_ACCOUNT_REGISTER
                || event.type == HAccountEvent.TYPE_ACCOUNT_LOGIN_SOCIAL || event.type == HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED){

            HUser u = event.user;

            if(u != null){
                user = u;
            }

        }else if(event.type == HAccountEvent.TYPE_ACCOUNT_INFO_CLEARED){

            user = null;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event){

        // Used when another screen jumps to a use category. The industry goes back to the home
        // entry (-1), so frame 1 reloads through loadHomeDataByUse.
        if(event.type == HSystemEvent.EVENT_TO_HOME_USE_CATEGORY){

            useId = event.eventId;
            industryId = ID_NOTHING;

            int position = useAdapter.setSelect(useId);

            // A negative position from setSelect is not scrolled to.
            if(position >= 0){
                useView.scrollToPosition(position);
            }

            industryAdapter.setSelect(industryId);

            mRefresh.setVisibility(View.VISIBLE);
            mRefresh2.setVisibility(View.GONE);
            mRefresh3.setVisibility(View.GONE);

            refresh();
        }
    }


    /**
     * After a 200 ms delay, autoRefresh starts the frame's refresh. That reaches its handler's
     * onRefreshBegin and so calls loadData(true).
     */
    private void refresh(){

        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The frames are null once onDestroyView has unbound the views: the page is gone.
                if(mRefresh == null) return;
                mRefresh.autoRefresh(false);
            }
        }, 200);
    }

    /**
     * Same as refresh, but for the industry frame.
     */
    private void refresh2(){

        mRefresh2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mRefresh2 == null) return;
                mRefresh2.autoRefresh(false);
            }
        }, 200);
    }

    /**
     * Same as refresh, but for the industry-plus-use frame.
     */
    private void refresh3(){

        mRefresh3.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mRefresh3 == null) return;
                mRefresh3.autoRefresh(false);
            }
        }, 200);
    }

    // Picks the feed from the selected industry and use (-1 means none selected)
    private void loadData(boolean isFirst){

        // -1/-1 loads the home feed, -1/use loads the home feed by use, industry/-1 loads the
        // industry, and industry/use loads both.
        if(industryId == ID_NOTHING) {

            if (useId == ID_NOTHING) {

                loadHomeData(isFirst);

            } else {

                loadHomeDataByUse(isFirst);
            }

        }else{

            if(useId == ID_NOTHING) {

                loadIndustryData(isFirst);

            }else{

                loadUseData(isFirst);
            }
        }
    }

    /**
     * First-time fetch. It fills the shown row and the cache. An empty or failed result leaves the
     * row empty.
     */
    private void loadUse(){

        ApiClient.getInstance().getUseCategories(new ListCallbackAdapter<HUseCategory>() {
            @Override
            public void onDataLoaded(List<HUseCategory> data) {

                if (data != null && !data.isEmpty()) {

                    useCategories.addAll(data);
                    useAdapter.notifyDataSetChanged();

                    saveUseList(data);
                }
            }
        });
    }

    /**
     * Refreshes only the cache. showMessage is overridden as empty, so failures show nothing.
     */
    private void loadUseWithBackground(){

        ApiClient.getInstance().getUseCategories(new ListCallbackAdapter<HUseCategory>() {
            @Override
            public void onDataLoaded(List<HUseCategory> data) {

                if (data != null && !data.isEmpty()) {

                    saveUseList(data);
                }
            }

            @Override
            public void showMessage(String msg) {

            }
        });
    }

    /**
     * The home entry is added to the shown list, but saveIndustryList receives only the fetched
     * data. The store therefore never holds it, and the cached path adds it again.
     */
    private void loadIndustry(){

        ApiClient.getInstance().getIndustryCategories(new ListCallbackAdapter<HIndustryCategory>() {
            @Override
            public void onDataLoaded(List<HIndustryCategory> data) {

                if (data != null && !data.isEmpty()) {

                    HIndustryCategory category = new HIndustryCategory();
                    category.setName("首页");
                    category.isSelect = true;
                    category.setPlacardTypeId(ID_NOTHING);

                    industryCategories.add(category);

                    industryCategories.addAll(data);

                    industryAdapter.notifyDataSetChanged();

                    saveIndustryList(data);
                }
            }
        });
    }

    /**
     * Refreshes only the cache, and failures show nothing.
     */
    private void loadIndustryWithBackground(){

        ApiClient.getInstance().getIndustryCategories(new ListCallbackAdapter<HIndustryCategory>() {
            @Override
            public void onDataLoaded(List<HIndustryCategory> data) {

                if (data != null && !data.isEmpty()) {

                    saveIndustryList(data);
                }
            }

            @Override
            public void showMessage(String msg) {

            }
        });
    }

    private void loadHomeData(final boolean isFirst){

        // Assumes 4 items per page. For example, 8 items already loaded gives page 8 / 4 + 1 = 3.
        int page = isFirst ? 1 : datas.size() / 4 + 1;

        ApiClient.getInstance().getHomeData(page, new ListCallbackAdapter<HTemplate>() {
            @Override
            public void onDataLoaded(List<HTemplate> data) {

                // The view was destroyed while the request was running.
                if(mRefresh == null) return;

                // The old items are cleared only once the new first page arrives, so they stay
                // visible during the load.
                if(isFirst){

                    datas.clear();
                }

                if(data == null || data.isEmpty()){

                    // No data means nothing more to fetch, so pull-up loading is switched off.
                    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);

                }else{

                    datas.addAll(data);

                    // A full page suggests more data exists. A footer height of 0 means no footer
                    // has been added yet, so it is added only once.
                    if(data.size() >= 4){

                        if(mRefresh.getFooterHeight() <= 0) {

                            addLoadingFooter(mRefresh);
                        }

                        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);

                    }else{

                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                }

                // Stops whichever header or footer animation started this load.
                mRefresh.refreshComplete();

                dataAdapter.notifyDataSetChanged();

                // Goes back to the top so a new first page is not shown scrolled down.
                if(isFirst){
                    mRecyclerView.scrollToPosition(0);
                }
            }

            // On failure the list and mode stay as they were, and only the loading animation
            // stops.
            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);

                if(mRefresh == null) return;

                mRefresh.refreshComplete();
            }
        });
    }

    private void loadHomeDataByUse(final boolean isFirst){

        // Pages of 18 here. For example, 36 items already loaded gives page 36 / 18 + 1 = 3.
        int page = isFirst ? 1 : datas.size() / 18 + 1;

        ApiClient.getInstance().getHomeArticlesByUse(useId, page, new ListCallbackAdapter<HTemplate>() {
            @Override
            public void onDataLoaded(List<HTemplate> data) {

                if(mRefresh == null) return;

                if(isFirst){

                    datas.clear();
                }

                if(data == null || data.isEmpty()){

                    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);

                }else{

                    datas.addAll(data);

                    if(data.size() >= 18){

                        if(mRefresh.getFooterHeight() <= 0) {

                            addLoadingFooter(mRefresh);
                        }

                        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);

                    }else{

                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                }

                mRefresh.refreshComplete();

                dataAdapter.notifyDataSetChanged();

                if(isFirst){
                    mRecyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);

                if(mRefresh == null) return;

                mRefresh.refreshComplete();
            }
        });
    }

    /**
     * Same paging as loadHomeDataByUse, but it fills industryDatas and drives mRefresh2.
     */
    private void loadIndustryData(final boolean isFirst){

        int page = isFirst ? 1 : industryDatas.size() / 18 + 1;

        ApiClient.getInstance().getCategoryArticles(industryId, page, new ListCallbackAdapter<HTemplate>() {
            @Override
            public void onDataLoaded(List<HTemplate> data) {

                if(mRefresh2 == null) return;

                if(isFirst){

                    industryDatas.clear();
                }

                if(data == null || data.isEmpty()){

                    mRefresh2.setMode(PtrFrameLayout.Mode.REFRESH);

                }else{

                    industryDatas.addAll(data);

                    if(data.size() >= 18){

                        if(mRefresh2.getFooterHeight() <= 0) {

                            addLoadingFooter(mRefresh2);
                        }

                        mRefresh2.setMode(PtrFrameLayout.Mode.BOTH);

                    }else{

                        mRefresh2.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                }

                mRefresh2.refreshComplete();

                industryDataAdapter.notifyDataSetChanged();

                if(isFirst){
                    mRecyclerView2.scrollToPosition(0);
                }
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);

                if(mRefresh2 == null) return;

                mRefresh2.refreshComplete();
            }
        });
    }

    /**
     * Same paging, but it sends both industryId and useId, fills useDatas and drives mRefresh3.
     */
    private void loadUseData(final boolean isFirst){

        int page = isFirst ? 1 : useDatas.size() / 18 + 1;

        ApiClient.getInstance().getArticlesByCategory(industryId, useId, page, new ListCallbackAdapter<HTemplate>() {
            @Override
            public void onDataLoaded(List<HTemplate> data) {

                if(mRefresh3 == null) return;

                if(isFirst){

                    useDatas.clear();
                }

                if(data == null || data.isEmpty()){

                    mRefresh3.setMode(PtrFrameLayout.Mode.REFRESH);

                }else{

                    useDatas.addAll(data);

                    if(data.size() >= 18){

                        if(mRefresh3.getFooterHeight() <= 0) {

                            addLoadingFooter(mRefresh3);
                        }

                        mRefresh3.setMode(PtrFrameLayout.Mode.BOTH);

                    }else{

                        mRefresh3.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                }

                mRefresh3.refreshComplete();

                useDataAdapter.notifyDataSetChanged();

                if(isFirst){
                    mRecyclerView3.scrollToPosition(0);
                }
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);

                if(mRefresh3 == null) return;

                mRefresh3.refreshComplete();
            }
        });
    }


    /**
     * A progress dialog covers the request. On success the template object is updated in place,
     * and all three adapters are notified because the tapped template can come from any of the
     * grids.
     */
    private void fav(final HTemplate template){

        ApiClient.getInstance().collectArticle(template.TemplateId, new ItemCallbackAdapter<Boolean>() {
            @Override
            public void onStart() {

                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(Boolean data) {

                hideProgressDialog();

                template.IsFav = 1;
                template.FavCount ++;

                dataAdapter.notifyDataSetChanged();
                useDataAdapter.notifyDataSetChanged();
                industryDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);

                hideProgressDialog();
            }
        });
    }

    /**
     * Mirrors fav. The count is clamped so it does not go below zero; for example, FavCount 0
     * becomes -1 and is then set back to 0.
     */
    private void cancelFav(final HTemplate template){

        ApiClient.getInstance().cancelCollect(template.TemplateId, new ItemCallbackAdapter<Boolean>() {
            @Override
            public void onStart() {

                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(Boolean data) {

                hideProgressDialog();

                template.IsFav = 0;
                template.FavCount --;

                if(template.FavCount < 0){
                    template.FavCount = 0;
                }

                dataAdapter.notifyDataSetChanged();
                useDataAdapter.notifyDataSetChanged();
                industryDataAdapter.notifyDataSetChanged();
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);

                hideProgressDialog();
            }
        });
    }

    /**
     * A count above zero shows the dot. Failures are ignored without a message.
     */
    private void getNotReadMessage(){

        ApiClient.getInstance().getUnreadMessage(new ItemCallbackAdapter<Integer>() {
            @Override
            public void onSuccess(Integer data) {

                newMessagePoint.setVisibility(data > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void showMessage(String msg) {

            }
        });
    }

    /**
     * A logged-out user goes to login with login_from set to 3. Otherwise the editor opens with
     * the template passed as an extra.
     */
    private void toEditorActivityIfNeed(HTemplate template){

        if(user == null){

            Intent intent = new Intent(getActivity(), HLoginActivity.class);
            intent.putExtra("login_from", 3);
            startActivity(intent);

        }else{

            Intent intent = new Intent(getActivity(), HEditorPicCardActivity.class);
            intent.putExtra("from_tag", HEditorPicCardActivity.FROM_CREATE_IMAGE_CARD);
            intent.putExtra("template_tag", template);
            startActivity(intent);
        }
    }

    /**
     * Toggles the favourite: IsFav above zero cancels it, and anything else adds it.
     */
    private void collect(HTemplate template){

        if(user == null){

            Intent intent = new Intent(getActivity(), HLoginActivity.class);
            intent.putExtra("login_from", 3);
            startActivity(intent);

        }else{

            if(template.IsFav > 0){

                cancelFav(template);

            }else{

                fav(template);
            }
        }
    }

    /**
     * Clearing before saving replaces the stored use list instead of adding to it. Both icons of
     * each category are then preloaded.
     */
    private void saveUseList(List<HUseCategory> list){

        RealmManager.getInstance().clearUseCategories();
        RealmManager.getInstance().saveUseCategories(list);

        for(HUseCategory category :list){

            AppUtils.preloadImage(getActivity(), category.getIco());
            AppUtils.preloadImage(getActivity(), category.getActIco());
        }
    }

    /**
     * Replaces the stored industry list. The home entry is never part of it.
     */
    private void saveIndustryList(List<HIndustryCategory> list){

        RealmManager.getInstance().clearIndustryCategories();
        RealmManager.getInstance().saveIndustryCategories(list);
    }
}
