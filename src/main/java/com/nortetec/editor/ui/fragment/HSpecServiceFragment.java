/*
 * Shows a three-column grid of customer-service entries, two fixed contact actions (a WeChat
 * dialog and a phone call) and an overlay opened and closed by buttons. The list is read from the
 * local Realm cache first. When the cache has entries, they are split by type into the grid list
 * and the two contact fields, and a quiet network request then only rewrites the cache. With an
 * empty cache, the network load shows a progress dialog, fills the grid and saves the result.
 * Clicks reach onClick through the binder, and grid item clicks post an event on the default
 * EventBus.
 */
package com.nortetec.editor.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HServiceAdapter;
import com.nortetec.editor.data.HCustomService;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.listener.SimpleAnimationListener;
import com.nortetec.editor.ui.base.BaseFragment;
import com.nortetec.editor.util.AnalyticsEvents;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.widget.HMessageDialog2;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HSpecServiceFragment extends BaseFragment {
    /**
     * The bound views are set in onCreateView and nulled in onDestroyView, so they are only usable
     * between those calls.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.message_view)
    HMessageDialog2 messageDialog;
    @Bind(R.id.no_online)
    View noOnLineView;

    private HServiceAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<HCustomService> datas;
    /**
     * Set from the last WeChat entry seen in a load; while null, the WeChat button does nothing.
     * phoneService behaves the same for the phone button.
     */
    private HCustomService wechatService;
    private HCustomService phoneService;
    /**
     * Horizontal gap in pixels between grid columns, computed once in onActivityCreated and read
     * by the item decoration.
     */
    private int margin;

    public static HSpecServiceFragment newInstance() {
        return new HSpecServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container.
        View v = inflater.inflate(R.layout.fragment_h_spec_service, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs even when this fragment is not the one marked visible, so the status bar
        // is recolored only when the hint says it is shown.
        if (getUserVisibleHint()){
            AppUtils.setStatusBarBlue(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            AppUtils.setStatusBarBlue(getActivity());
        } else {
            // Leaving the page drops the overlay and the dialog at once, with no exit animation,
            // so neither is still showing on return.
            // The bound views are null before binding and after onDestroyView unbinds them.
            if (messageDialog != null){
                noOnLineView.setVisibility(View.GONE);
                messageDialog.hideWithNoAnimation();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        datas = new ArrayList<>();
        // Space left per column after 100dp of padding and a 58dp item. On a 1080px screen at
        // density 3: (1080 - 300) / 3 - 174 = 86px. On screens narrower than 274dp the result is
        // negative.
        margin = ((int) ((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(100.0F)) / 3.0F - DensityUtils.dpToPx(58.0F)));
        adapter = new HServiceAdapter(getActivity(), datas);
        // An item click records an analytics event with the service name, then posts the entry for
        // whichever subscriber shows the service view.
        adapter.setOnItemClickedListener(new ResultCallback<HCustomService>() {
            @Override
            public void onResult(HCustomService result) {
                AnalyticsEvents.trackCustomServClick(getActivity(), result.getName());
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_SHOW_CUSTOM_SERVICE_VIEW, result));
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int index = parent.getChildAdapterPosition(view);
                // The column comes from the adapter position. With margin 86, positions 0, 3, 6
                // get a left offset of 0, positions 1, 4, 7 get 43, and positions 2, 5, 8 get 86.
                if (index % 3 == 0) {
                    outRect.set(0, 0, 0, 0);
                } else if (index % 3 == 1) {
                    outRect.set(margin / 2, 0, 0, 0);
                } else {
                    outRect.set(margin, 0, 0, 0);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The cached list is shown first, so the screen fills without waiting for the network.
        List<HCustomService> list = RealmManager.getInstance().getCustomServices();
        if (list != null && !list.isEmpty()) {
            for (HCustomService customService : list) {
                // Entries of any other type are dropped, and when several phone or WeChat entries
                // exist, the last one wins.
                if (customService.getType() == HCustomService.TYPE_PHONE) {
                    phoneService = customService;
                } else if (customService.getType() == HCustomService.TYPE_WECHAT) {
                    wechatService = customService;
                } else if (customService.getType() == HCustomService.TYPE_CUSTOM) {
                    datas.add(customService);
                }
            }
            adapter.notifyDataSetChanged();
            //在后台加载数据
            loadDataWithBackground();
        } else {
            // Nothing is cached yet, so the visible, progress-showing load is used instead of the
            // background one.
            loadData();
        }
    }

    @OnClick({R.id.daka, R.id.wechat_contact, R.id.phone_contact, R.id.no_online, R.id.no_online_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_contact:
                showWechat();
                break;
            case R.id.phone_contact:
                callPhone();
                break;
            case R.id.daka:
                showNoOnLineView();
                break;
            case R.id.no_online:
                hideNoOnLineView();
                break;
            case R.id.no_online_close:
                hideNoOnLineView();
                break;
        }
    }

    /**
     * 加载服务列表
     **/
    private void loadData() {
        // Only used when the cache is empty, so the grid and contact fields start out empty before
        // this fills them.
        ApiClient.getInstance().getServiceList(new ListCallbackAdapter<HCustomService>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onDataLoaded(List<HCustomService> list) {
                hideProgressDialog();
                // The list is cleared only once a response arrives, so a failed request leaves the
                // grid as it was.
                datas.clear();
                if (list != null && !list.isEmpty()) {
                    for (HCustomService customService : list) {
                        if (customService.getType() == HCustomService.TYPE_PHONE) {
                            phoneService = customService;
                        } else if (customService.getType() == HCustomService.TYPE_WECHAT) {
                            wechatService = customService;
                        } else if (customService.getType() == HCustomService.TYPE_CUSTOM) {
                            datas.add(customService);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    //保存
                    saveServiceList(list);
                }
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                // The progress dialog is closed after the message has gone through the base
                // adapter's handling.
                hideProgressDialog();
            }
        });
    }

    /**
     * 在后台加载数据
     **/
    private void loadDataWithBackground() {
        // Only refreshes the cache; the grid and contact fields keep the cached values until the
        // next time onActivityCreated runs.
        ApiClient.getInstance().getServiceList(new ListCallbackAdapter<HCustomService>() {
            @Override
            public void onDataLoaded(List<HCustomService> list) {
                if (list != null && !list.isEmpty()) {
                    //保存
                    saveServiceList(list);
                }
            }

            // Left empty so that a failed background refresh shows nothing to the user.
            @Override
            public void showMessage(String message) {
            }
        });
    }

    /**
     * 显示微信弹出框
     **/
    private void showWechat() {
        // The entry's name becomes the dialog title and its remark the body.
        if (wechatService != null) {
            messageDialog.setTitle(wechatService.getName());
            messageDialog.setContent(wechatService.getRemark());
            messageDialog.show();
        }
    }

    /** 拨打电话 **/
    private void callPhone() {
        if (phoneService != null) {
            Intent callIntent = new Intent();
            callIntent.setAction(Intent.ACTION_CALL);
            // The phone entry's remark is used as the number. ACTION_CALL dials at once, without a
            // confirmation screen, and on Android it requires the CALL_PHONE permission.
            callIntent.setData(Uri.parse("tel:" + phoneService.getRemark()));
            startActivity(callIntent);
        }
    }

    /**
     * 显示暂未上班动画
     **/
    private void showNoOnLineView() {
        // Made visible before the entry animation starts so that the animation is drawn.
        noOnLineView.setVisibility(View.VISIBLE);
        Animation inAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.add_link_in);
        noOnLineView.startAnimation(inAnim);
    }

    /**
     * 隐藏弹出提示窗
     **/
    private void hideNoOnLineView() {
        Animation outAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.add_link_out);
        // GONE is set only when the exit animation ends, so the overlay stays on screen and can
        // still be tapped while the animation plays.
        outAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                noOnLineView.setVisibility(View.GONE);
            }
        });
        noOnLineView.startAnimation(outAnim);
    }

    private void saveServiceList(List<HCustomService> list) {
        // Clearing first replaces the cache wholesale, so entries no longer returned by the server
        // disappear locally.
        RealmManager.getInstance().clearCustomServices();
        RealmManager.getInstance().saveCustomServices(list);
    }
}
