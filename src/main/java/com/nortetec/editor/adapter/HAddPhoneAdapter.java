/*
 * Shows an editable list of phone numbers followed by a footer row that appends a blank entry.
 * Each row edits its HPhonePojo in place through a TextWatcher, and at most one entry carries
 * isSelect. Choosing a non-blank row clears the others and reports it through the ResultCallback.
 * The adapter changes the list passed to its constructor, so the caller sees every added, removed
 * and edited entry.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.nortetec.editor.data.HPhonePojo;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.editor.SimpleTextWatcher;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import java.util.List;

public class HAddPhoneAdapter extends RecyclerView.Adapter {

    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;

    /**
     * Number of rows added after the data: the single footer, which is also the only row when the
     * list is null.
     */
    private final static int MIN_ITEMS = 1;

    private List<HPhonePojo> datas;
    private Context context;
    private ResultCallback listener;

    public HAddPhoneAdapter(Context context, List<HPhonePojo> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void clearSelect() {
        if (datas != null && !datas.isEmpty()) {
            for (HPhonePojo phone : datas) {
                phone.isSelect = false;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first entry with isSelect set, or null when none is selected.
     */
    public HPhonePojo getSelect() {
        for (HPhonePojo phone : datas) {
            if (phone.isSelect) {
                return phone;
            }
        }
        return null;
    }

    public void setOnItemClickedListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One footer row is always added, e.g. three numbers give four rows, and a null list still
        // shows the footer alone.
        return datas == null ? MIN_ITEMS : datas.size() + MIN_ITEMS;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index datas.size(), just past the last number; for a null or empty
        // list, index 0 is the footer.
        return (datas == null || datas.isEmpty() || position == datas.size()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return (viewType == TYPE_ITEM) ? new ViewHolder(
                inflater.inflate(R.layout.item_h_add_phone, parent, false)) : new FooterViewHolder(
                inflater.inflate(R.layout.footer_h_add_phone, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            final HPhonePojo phone = datas.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            // 由于EditText重用的原因 需要先remove TextWatcher
            if (viewHolder.edit.getTag() instanceof TextWatcher) {
                viewHolder.edit.removeTextChangedListener((TextWatcher) viewHolder.edit.getTag());
            }
            // The old watcher is removed before setText, so loading this row's text cannot write
            // into the previously bound entry; the new watcher is attached only afterwards.
            viewHolder.edit.setText(phone.phone);
            viewHolder.delete.setVisibility(TextUtils.isEmpty(phone.phone) ? View.GONE : View.VISIBLE);
            viewHolder.select.setImageResource(phone.isSelect ? R.drawable.ic_h_password_right
                    : R.drawable.ic_h_password_error);
            TextWatcher watcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Stores the trimmed text. Clearing the selected number deselects it and
                    // refreshes the list, so a blank entry never stays selected.
                    String content = editable.toString().trim();
                    phone.phone = content;
                    viewHolder.delete.setVisibility(content.length() > 0 ? View.VISIBLE : View.GONE);
                    if (TextUtils.isEmpty(content) && phone.isSelect) {
                        phone.isSelect = false;
                        notifyDataSetChanged();
                    }
                }
            };
            viewHolder.edit.addTextChangedListener(watcher);
            // Keeping the watcher in the tag lets the next bind of this recycled view find and
            // remove it.
            viewHolder.edit.setTag(watcher);
            viewHolder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPhone(phone);
                }
            });
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; the full refresh rebinds every row,
                    // so the remaining rows get fresh positions. The delete icon is only visible
                    // for non-blank numbers.
                    datas.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPhoneIfNeed();
                }
            });
        }
    }

    /**
     * Adds a blank entry only when no current entry is blank, so at most one empty row exists.
     * Entries ["123"] gain a row, while ["123", ""] trigger the invalid-number toast instead. A
     * null list is left alone.
     */
    private void addPhoneIfNeed() {
        if (datas == null) return;
        if (!datas.isEmpty()) {
            boolean contains = false;
            for (HPhonePojo phone : datas) {
                if (TextUtils.isEmpty(phone.phone)) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                datas.add(new HPhonePojo());
                notifyDataSetChanged();
            } else {
                AppUtils.showToast(context, "请输入正确的电话号码");
            }
        } else {
            datas.add(new HPhonePojo());
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps a single selection. Selecting the current choice again does nothing and a blank number
     * is refused with a toast; otherwise every flag is cleared before this one is set, and the
     * listener receives the entry.
     */
    private void selectPhone(HPhonePojo phone) {
        if (phone.isSelect) return;
        if (TextUtils.isEmpty(phone.phone)) {
            AppUtils.showToast(context, "请输入正确的电话号码");
            return;
        }
        for (HPhonePojo i : datas) {
            i.isSelect = false;
        }
        phone.isSelect = true;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onResult(phone);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        EditText edit;
        ImageView select;
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            edit = (EditText) itemView.findViewById(R.id.edit);
            select = (ImageView) itemView.findViewById(R.id.select);
            delete = (ImageView) itemView.findViewById(R.id.delete);
        }
    }

}
