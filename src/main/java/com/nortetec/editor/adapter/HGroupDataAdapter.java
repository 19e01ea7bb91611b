/*
 * Lists template groups, each row showing the group's name and icon and up to three of its
 * templates in fixed-size cells. Cell width is a third of the screen width after 72dp is taken
 * off, and height follows from COVER_RATIO. On each bind, slots past the group's template count
 * are cleared first, then the remaining slots are filled from templates 0 to 2; templates beyond
 * the third are not shown. Clicks go to a GroupActionListener method chosen by slot, and each
 * handler checks the list again, so a tap on an empty slot does nothing.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.EditorConstants;
import com.nortetec.editor.data.HGroupArticle;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.List;

/**
 * 分组模板列表适配器
 */
public class HGroupDataAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HGroupArticle> datas;
    /**
     * The pixel size shared by every template cell is computed once in the constructor, so a later
     * change in screen width is not reflected.
     */
    private int itemWidth;
    private int itemHeight;
    private GroupActionListener listener;

    public HGroupDataAdapter(Context context, List<HGroupArticle> datas) {
        this.datas = datas;
        this.context = context;
        // Example: a 1080 px screen at density 3 takes off 216 px, giving (1080-216)/3 = 288 px.
        // The int cast truncates any fraction, and the height is 288 / COVER_RATIO, also
        // truncated.
        this.itemWidth = (int) ((DensityUtils.getScreenWidth()
                - DensityUtils.dpToPx(72.0F)) / 3f);
        this.itemHeight = (int) (itemWidth / EditorConstants.COVER_RATIO);
    }

    public void setOnGroupActionClickedListener(GroupActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_h_group_data, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HGroupArticle groupArticle = datas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(groupArticle.Name);
        ImageLoader.loadImage(context, groupArticle.SmallIco, viewHolder.icon);

        // Each of the three cells is resized on every bind; a view whose layout params are null
        // keeps the size from its layout.
        ViewGroup.LayoutParams params = viewHolder.view1.getLayoutParams();
        if (params != null) {
            params.width = itemWidth;
            params.height = itemHeight;
            viewHolder.view1.setLayoutParams(params);
        }

        ViewGroup.LayoutParams params1 = viewHolder.view2.getLayoutParams();
        if (params1 != null) {
            params1.width = itemWidth;
            params1.height = itemHeight;
            viewHolder.view2.setLayoutParams(params1);
        }

        ViewGroup.LayoutParams params2 = viewHolder.view3.getLayoutParams();
        if (params2 != null) {
            params2.width = itemWidth;
            params2.height = itemHeight;
            viewHolder.view3.setLayoutParams(params2);
        }

        // Captured by the click handlers below. Those handlers are set again on each bind, so they
        // always refer to the group the holder currently shows.
        final List<HTemplate> templates = groupArticle.TemplateList;
        // Slots past the group's templates are emptied, so a recycled holder shows nothing of the
        // group it showed before (a null path clears the image).
        TextView[] counts = {viewHolder.count1, viewHolder.count2, viewHolder.count3};
        ImageView[] images = {viewHolder.image1, viewHolder.image2, viewHolder.image3};
        ImageView[] favImages = {viewHolder.favImage1, viewHolder.favImage2, viewHolder.favImage3};
        // With null or empty templates, all three slots are cleared. With one template, i runs
        // from 1 to 2 and clears slots two and three. With three or more, the loop body does not
        // run.
        for (int i = templates == null ? 0 : templates.size(); i < 3; i++) {
            counts[i].setText("");
            ImageLoader.loadImage(context, null, images[i]);
            favImages[i].setImageResource(R.drawable.ic_h_not_fav);
        }
        // Branches by size: 1 fills slot one, and 2 fills slots one and two. Three or more falls
        // to the last branch, which fills all three slots from the first three templates.
        if (templates != null && !templates.isEmpty()) {
            if (templates.size() == 1) {
                HTemplate article = templates.get(0);
                viewHolder.count1.setText(String.valueOf(article.FavCount));
                // The picture is requested with the cell width appended as a query, for example
                // Pic + "?imageView2/2/w/288" for a 288 px cell.
                ImageLoader.loadImage(context, article.Pic + "?imageView2/2/w/"
                        + itemWidth, viewHolder.image1);
                // An IsFav above 0 shows the filled icon; 0 or less shows the outline icon.
                viewHolder.favImage1.setImageResource(article.IsFav > 0
                        ? R.drawable.ic_h_fav : R.drawable.ic_h_not_fav);
            } else if (templates.size() == 2) {
                HTemplate article1 = templates.get(0);
                viewHolder.count1.setText(String.valueOf(article1.FavCount));
                ImageLoader.loadImage(context, article1.Pic + "?imageView2/2/w/"
                        + itemWidth, viewHolder.image1);
                viewHolder.favImage1.setImageResource(article1.IsFav > 0
                        ? R.drawable.ic_h_fav : R.drawable.ic_h_not_fav);

                HTemplate article2 = templates.get(1);
                viewHolder.count2.setText(String.valueOf(article2.FavCount));
                ImageLoader.loadImage(context, article2.Pic + "?imageView2/2/w/"
                        + itemWidth, viewHolder.image2);
                viewHolder.favImage2.setImageResource(article2.IsFav > 0
                        ? R.drawable.ic_h_fav : R.drawable.ic_h_not_fav);
            } else {
                HTemplate article1 = templates.get(0);
                viewHolder.count1.setText(String.valueOf(article1.FavCount));
                ImageLoader.loadImage(context, article1.Pic + "?imageView2/2/w/"
                        + itemWidth, viewHolder.image1);
                viewHolder.favImage1.setImageResource(article1.IsFav > 0
                        ? R.drawable.ic_h_fav : R.drawable.ic_h_not_fav);

                HTemplate article2 = templates.get(1);
                viewHolder.count2.setText(String.valueOf(article2.FavCount));
                ImageLoader.loadImage(context, article2.Pic + "?imageView2/2/w/"
                        + itemWidth, viewHolder.image2);
                viewHolder.favImage2.setImageResource(article2.IsFav > 0
                        ? R.drawable.ic_h_fav : R.drawable.ic_h_not_fav);

                HTemplate article3 = templates.get(2);
                viewHolder.count3.setText(String.valueOf(article3.FavCount));
                ImageLoader.loadImage(context, article3.Pic + "?imageView2/2/w/"
                        + itemWidth, viewHolder.image3);
                viewHolder.favImage3.setImageResource(article3.IsFav > 0
                        ? R.drawable.ic_h_fav : R.drawable.ic_h_not_fav);
            }
        }

        // Listeners are set anew on each bind, replacing the ones bound for the holder's previous
        // group.
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The group action passes the whole HGroupArticle rather than one of its
                    // templates.
                    listener.onGroupClicked(groupArticle);
                }
            }
        });
        viewHolder.favView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot n forwards templates.get(n - 1) only when the list has at least n entries;
                // the same size guard repeats in the other five slot handlers.
                if (listener != null && templates != null && templates.size() > 0) {
                    listener.onFav1Clicked(templates.get(0));
                }
            }
        });
        viewHolder.favView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && templates != null && templates.size() > 1) {
                    listener.onFav2Clicked(templates.get(1));
                }
            }
        });
        viewHolder.favView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && templates != null && templates.size() > 2) {
                    listener.onFav3Clicked(templates.get(2));
                }
            }
        });
        viewHolder.view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && templates != null && templates.size() > 0) {
                    listener.onTemplate1Clicked(templates.get(0));
                }
            }
        });
        viewHolder.view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && templates != null && templates.size() > 1) {
                    listener.onTemplate2Clicked(templates.get(1));
                }
            }
        });
        viewHolder.view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && templates != null && templates.size() > 2) {
                    listener.onTemplate3Clicked(templates.get(2));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Callbacks for one row: the group as a whole, plus, for slots one to three, either the cell
     * or its favourite area, each receiving templates.get(slot - 1).
     */
    public interface GroupActionListener {
        void onGroupClicked(HGroupArticle article);
        void onTemplate1Clicked(HTemplate article);
        void onTemplate2Clicked(HTemplate article);
        void onTemplate3Clicked(HTemplate article);
        void onFav1Clicked(HTemplate article);
        void onFav2Clicked(HTemplate article);
        void onFav3Clicked(HTemplate article);
    }

    /**
     * Looks up the row's views once per holder. view_n is the clickable cell of slot n and
     * fav_view_n is its favourite tap area. count_n, image_n and fav_image_n hold its count,
     * picture and favourite icon.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View more;
        TextView name;
        ImageView icon;
        View view1;
        View view2;
        View view3;
        View favView1;
        View favView2;
        View favView3;
        TextView count1;
        TextView count2;
        TextView count3;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView favImage1;
        ImageView favImage2;
        ImageView favImage3;

        public ViewHolder(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more);
            name = (TextView) itemView.findViewById(R.id.name);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            view1 = itemView.findViewById(R.id.view_1);
            view2 = itemView.findViewById(R.id.view_2);
            view3 = itemView.findViewById(R.id.view_3);
            favView1 = itemView.findViewById(R.id.fav_view_1);
            favView2 = itemView.findViewById(R.id.fav_view_2);
            favView3 = itemView.findViewById(R.id.fav_view_3);
            count1 = (TextView) itemView.findViewById(R.id.count_1);
            count2 = (TextView) itemView.findViewById(R.id.count_2);
            count3 = (TextView) itemView.findViewById(R.id.count_3);
            image1 = (ImageView) itemView.findViewById(R.id.image_1);
            image2 = (ImageView) itemView.findViewById(R.id.image_2);
            image3 = (ImageView) itemView.findViewById(R.id.image_3);
            favImage1 = (ImageView) itemView.findViewById(R.id.fav_image_1);
            favImage2 = (ImageView) itemView.findViewById(R.id.fav_image_2);
            favImage3 = (ImageView) itemView.findViewById(R.id.fav_image_3);
        }
    }
}
