/*
 * Shows saved draft articles as a grid of cover thumbnails sized for three per row. The cover
 * comes from the article's group picture when that local file exists, otherwise from its icon.
 * Tapping a cover launches the card editor and the preview screen together with the same article.
 * The preview ends up on top with the editor beneath it.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortetec.editor.EditorConstants;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.ui.editor.pic.HEditorPicCardActivity;
import com.nortetec.editor.ui.editor.preview.PreviewActivity;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.io.File;
import java.util.List;

public class HMyDraftAdapter extends RecyclerView.Adapter {

    private List<Article> datas;
    private Context context;

    private int itemWidth;
    private int itemHeight;

    public HMyDraftAdapter(Context context, List<Article> datas) {
        this.datas = datas;
        this.context = context;
        // Width is (screen width − 68dp) / 3, truncated, and height is width / COVER_RATIO. For
        // example, a 1080px screen with dpToPx(68) = 204 gives (1080 − 204) / 3 = 292px wide. Both
        // are computed once here, not on each bind.
        itemWidth = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(68.0F)) / 3f);
        itemHeight = (int) (itemWidth / EditorConstants.COVER_RATIO);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_mydraft, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Article article = datas.get(position);
        ViewHolder vh = (ViewHolder) holder;
        ViewGroup.LayoutParams lp = vh.image.getLayoutParams();
        // The fixed size is applied only when the image already has layout params; otherwise the
        // layout's own size is kept.
        if (lp != null) {
            lp.width = itemWidth;
            lp.height = itemHeight;
            vh.image.setLayoutParams(lp);
        }
        // The group picture is treated as a local file path. An empty value or a missing file
        // falls back to the icon, and an empty icon becomes "". This ensures path is never null
        // when trim is called.
        String path = article.getGroupPic();
        if (TextUtils.isEmpty(path)) {
            path = article.getIco();
            if (TextUtils.isEmpty(path)) {
                path = "";
            }
        } else {
            File file = new File(path);
            if (!file.exists()) {
                path = article.getIco();
                if (TextUtils.isEmpty(path)) {
                    path = "";
                }
            }
        }
        // Whitespace is trimmed so the loader gets a clean path or URL.
        path = path.trim();
        ImageLoader.loadImage(context, path, vh.image);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both intents carry the article under "article_tag", which requires Article to be
                // Serializable or Parcelable. startActivities places the last intent on top, so
                // the preview shows first and Back returns to the editor opened in
                // FROM_EDIT_IMAGE_CARD mode.
                Intent editorIntent = new Intent(context, HEditorPicCardActivity.class);
                editorIntent.putExtra("article_tag", article);
                editorIntent.putExtra("from_tag", HEditorPicCardActivity.FROM_EDIT_IMAGE_CARD);
                Intent previewIntent = new Intent(context, PreviewActivity.class);
                previewIntent.putExtra("article_tag", article);
                previewIntent.putExtra("preview_from", PreviewActivity.FROM_MY_IMAGE_CARD);
                Intent[] intents = new Intent[]{editorIntent, previewIntent};
                context.startActivities(intents);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
