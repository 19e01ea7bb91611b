/*
 * Builds a bottom-anchored dialog whose content is made in code: a white vertical column of rows,
 * holding either icon items or text items, then a cancel row. The menu type travels in the
 * fragment arguments. The items, per-row count and listener are fields the setters fill, so they
 * must be set before onCreateView reads them. Each item is a weighted TextView whose click handler
 * dismisses the dialog and then reports the item's index, and the cancel row reports nothing.
 */
package com.nortetec.editor.widget.ios_menu;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.editor.util.DensityUtils;

/**
 * Bottom menu with a cancel row. Type 0 shows icon items ({icon drawable, label string} pairs) in
 * one row; type 1 shows text items, one per row, or singleLineCount per row when that is above 0.
 * A tap dismisses the menu and then tells the listener the item's position.
 */
public class MenuFragment extends DialogFragment {

    /**
     * Key of the menu type in the arguments Bundle; onCreateView treats 0 as the icon menu and any
     * other value as the text menu.
     */
    private static final String ARG_TYPE = "type";

    /**
     * Index 0 of each entry is drawn above the label at its intrinsic size; index 1 is a string
     * resource read through getString.
     */
    private int[][] iconItems;
    private String[] textItems;
    private int singleLineCount;
    private MenuItemClickListener listener;

    public static MenuFragment newInstance(int type) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setMenuItems(int[][] resId) {
        iconItems = resId;
    }

    public void setMenuItems(String[] menuItems) {
        // A per-row count of 0 makes onCreateView fall back to one text item per row.
        setMenuItems(menuItems, 0);
    }

    public void setMenuItems(String[] menuItems, int singleLineCount) {
        textItems = menuItems;
        this.singleLineCount = singleLineCount;
    }

    public void setOnMenuItemClickedListener(MenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set up here, once the dialog has one. Its transparent background leaves
        // only the white root visible. MATCH_PARENT width with bottom gravity stretches the menu
        // along the bottom edge.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // Without arguments, as when the fragment is not made through newInstance, the menu is
        // type 0.
        int type = getArguments() != null ? getArguments().getInt(ARG_TYPE) : 0;
        if (type == 0) {
            if (iconItems != null) {
                // All icon items share this one row, and weight 1 gives each an equal share, so
                // four items get a quarter of the width each.
                LinearLayout row = newRow(root);
                for (int i = 0; i < iconItems.length; i++) {
                    TextView item = newItem(row, getString(iconItems[i][1]), i);
                    item.setCompoundDrawablesWithIntrinsicBounds(0, iconItems[i][0], 0, 0);
                    int padding = (int) DensityUtils.dpToPx(12);
                    item.setPadding(0, padding, 0, padding);
                }
            }
        } else if (textItems != null) {
            // Any non-zero type shows text items and ignores iconItems. Example: five items with
            // singleLineCount 2 open rows at i = 0, 2 and 4, giving rows of 2, 2 and 1, and the
            // lone last item fills its whole row.
            int perRow = singleLineCount > 0 ? singleLineCount : 1;
            LinearLayout row = null;
            for (int i = 0; i < textItems.length; i++) {
                // row is null only before the first pass, and i = 0 always opens a row, so newItem
                // never receives null.
                if (i % perRow == 0) {
                    row = newRow(root);
                }
                newItem(row, textItems[i], i);
            }
        }

        // Added for every type, even when no items were set, so the menu can always be closed;
        // position -1 keeps it from reaching the listener.
        TextView cancel = newItem(newRow(root), "取消", -1);
        cancel.setTextColor(Color.parseColor("#999999"));
        return root;
    }

    private LinearLayout newRow(LinearLayout root) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * position -1 is the cancel row, which only dismisses.
     */
    private TextView newItem(LinearLayout row, CharSequence text, final int position) {
        TextView item = new TextView(getActivity());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor("#333333"));
        item.setMinHeight((int) DensityUtils.dpToPx(48));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first and happens even when no listener is set.
                dismiss();
                if (position >= 0 && listener != null) {
                    listener.onMenuItemClick(position);
                }
            }
        });
        // Zero width with weight 1 splits the row evenly among however many items it holds.
        row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return item;
    }
}
