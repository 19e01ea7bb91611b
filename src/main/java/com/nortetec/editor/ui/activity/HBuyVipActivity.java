/*
 * Lists VIP products in a two-column grid and remembers the product last tapped. On confirm it
 * passes that product and the trimmed invite code to HBuyVip3Activity. It stays subscribed to
 * HSystemEvent for its whole life so that events from the pay flow can close it.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.nortetec.editor.adapter.HBuyVipAdapter;
import com.nortetec.editor.data.HVip;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员购买 => 选择会员类型: the VIP products and an optional invite code, then HBuyVip3Activity pays.
 */
public class HBuyVipActivity extends BaseActivity implements View.OnClickListener {

    private EditText codeEdit;

    private HBuyVipAdapter adapter;
    private List<HVip> datas;
    /**
     * Null until an item is tapped; each tap replaces it, so the last tapped product is the one
     * sent.
     */
    private HVip vip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_buy_vip);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        EventBus.getDefault().register(this);

        datas = new ArrayList<>();
        adapter = new HBuyVipAdapter(this, datas);
        adapter.setOnItemClickedListener(new ResultCallback<HVip>() {
            @Override
            public void onResult(HVip result) {
                vip = result;
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        // Loading runs once at creation and nothing here reloads, so the grid shows what the first
        // response returned.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                // Confirm is refused with a toast until a product is chosen; the invite code is
                // optional and is sent as an empty string when left blank.
                if (vip == null) {
                    showInfoAsToast("请选择会员类型");
                    return;
                }
                Intent intent = new Intent(this, HBuyVip3Activity.class);
                // putExtra with an HVip compiles only if HVip is Serializable or Parcelable; the
                // next screen reads it back under the key vip.
                intent.putExtra("vip", vip);
                intent.putExtra("code", codeEdit.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }

    /**
     * 5: the pay screen was closed; 100: the membership was bought
     */
    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == 5 || event.type == 100) {
            finish();
        }
    }

    private void loadData() {
        ApiClient.getInstance().getVipList(new ListCallbackAdapter<HVip>() {
            @Override
            public void onDataLoaded(List<HVip> list) {
                // The list is cleared before adding, so each load replaces the grid, and a null
                // list leaves it empty rather than keeping old items.
                datas.clear();
                if (list != null) {
                    datas.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
