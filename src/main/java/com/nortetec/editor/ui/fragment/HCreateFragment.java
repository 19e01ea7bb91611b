/*
 * Builds a three-column grid of use categories once the activity exists: the list comes from the
 * Realm cache when that holds any, otherwise from an ApiClient request that fills the same list
 * later. The list datas is handed to the adapter, and both paths add to it and then notify. The
 * status bar is turned black whenever the fragment is shown, whether it becomes visible through
 * setUserVisibleHint or resumes while visible.
 */
package com.nortetec.editor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.editor.adapter.HCreateUseAdapter;
import com.nortetec.editor.data.HUseCategory;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.activity.HAutoCreate2Activity;
import com.nortetec.editor.ui.base.BaseFragment;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Create tab: the use categories, from the Realm cache or else from the server. Choosing one
 * opens HAutoCreate2Activity with the category's PlacardSmallTypeId as "id".
 */
public class HCreateFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private HCreateUseAdapter adapter;
    private List<HUseCategory> datas;

    public static HCreateFragment newInstance() {
        return new HCreateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is bound right after inflating so recyclerView is set before onActivityCreated
        // uses it.
        View v = inflater.inflate(R.layout.fragment_h_create, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView so the fragment does not hold the destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility check keeps a page that resumes while not visible to the user from
        // changing the status bar.
        if (getUserVisibleHint()) {
            AppUtils.setStatusBarBlack(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AppUtils.setStatusBarBlack(getActivity());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh list each time this runs, so categories do not pile up when the view is built
        // again.
        datas = new ArrayList<>();
        adapter = new HCreateUseAdapter(getActivity(), datas);
        adapter.setOnItemClickedListener(new ResultCallback<HUseCategory>() {
            @Override
            public void onResult(HUseCategory category) {
                Intent intent = new Intent(getActivity(), HAutoCreate2Activity.class);
                intent.putExtra("id", category.getPlacardSmallTypeId());
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);

        List<HUseCategory> categories = RealmManager.getInstance().getUseCategories();
        // An empty cache counts as missing and triggers the request.
        if (categories == null || categories.isEmpty()) {
            loadUse();
        } else {
            datas.addAll(categories);
            adapter.notifyDataSetChanged();
        }
    }

    private void loadUse() {
        ApiClient.getInstance().getUseCategories(new ListCallbackAdapter<HUseCategory>() {
            @Override
            public void onDataLoaded(List<HUseCategory> data) {
                // Null or empty results leave the grid empty; the loaded list is shown but not
                // written to the cache here.
                if (data != null && !data.isEmpty()) {
                    datas.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
