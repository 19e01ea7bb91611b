/*
 * Lays out template cards in a two-column grid, each rendering its template HTML in an EditorView
 * and then filling company placeholders with the current user's details. Binding loads the editor;
 * once it reports loaded, the page is styled, the template HTML is set and its component list is
 * walked to update matching blocks. Tapping the card's mask exports the rendered HTML in two
 * forms, records a view and opens the picture-card editor with a preview on top. The favourite
 * control is handed to OnActionListener.
 */
package com.nortetec.editor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.EditorConstants;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.PicCardContentInfo;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.ui.editor.pic.HEditorPicCardActivity;
import com.nortetec.editor.ui.editor.preview.PreviewActivity;
import com.nortetec.editor.ui.webview.EditorCallback;
import com.nortetec.editor.ui.webview.EditorListener2;
import com.nortetec.editor.ui.webview.EditorView;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.haibao.R;

import java.util.List;

public class HAutoCreateAdapter extends RecyclerView.Adapter {

    private List<HTemplate> datas;
    private Context context;

    private int itemWidth;
    private int itemHeight;

    private HUser user;
    private OnActionListener listener;

    /**
     * Callbacks for the host; this adapter invokes onFavClicked from the favourite control.
     */
    public interface OnActionListener {
        void onSelect(HTemplate template);

        void onFavClicked(HTemplate template);
    }

    public HAutoCreateAdapter(Context context, List<HTemplate> datas) {
        this.datas = datas;
        this.context = context;
        // Two columns share the screen width minus 66 dp, and height follows COVER_RATIO. On a
        // 1080 px screen where 66 dp is 198 px, each cell is (1080 − 198) / 2 = 441 px wide and
        // (int)(441 / 0.7079646) = 622 px tall.
        itemWidth = (int) ((DensityUtils.getScreenWidth()
                - DensityUtils.dpToPx(66f)) / 2f);
        itemHeight = (int) (itemWidth / EditorConstants.COVER_RATIO);
        // The company name, phone, address, logo and QR code written into templates come from this
        // user, read once here; it must be non-null whenever a template has flagged blocks.
        user = RealmManager.getInstance().getUser();
    }

    public void setOnActionClickedListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_h_auto_create, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        final HTemplate template = datas.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        //重新设置大小
        ViewGroup.LayoutParams layoutParams = viewHolder.base.getLayoutParams();
        // Sizes are applied again on every bind so each recycled cell matches the computed grid
        // dimensions.
        if (layoutParams != null) {
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            viewHolder.base.setLayoutParams(layoutParams);
        }
        //设置webview的缩放
        viewHolder.webview.setInitialScale((int) ((itemWidth * 1.0f / DensityUtils.getScreenWidth()) * 100));
        //设置回调
        viewHolder.webview.setEditorListener(new EditorListener2() {
            // The load callback is moved onto the UI thread by casting context to Activity, so the
            // adapter must be built with an Activity context.
            @Override
            public void onEditorLoaded() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        whenEditorLoadFinish(viewHolder.webview, template.Content);
                    }
                });
            }
        });
        //加载Editor
        viewHolder.webview.loadEditor();

        // Shows the template's favourite count and state. The adapter itself never changes them
        // and leaves that to onFavClicked.
        viewHolder.count.setText(String.valueOf(template.FavCount));
        viewHolder.fav.setImageResource(template.IsFav > 0 ? R.drawable.ic_h_fav : R.drawable.ic_h_not_fav);

        viewHolder.favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFavClicked(template);
                }
            }
        });
        viewHolder.maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preview supplies the page HTML and Preview2 a second rendering; both are needed
                // before the Article can be built, hence the nesting.
                viewHolder.webview.Preview(new EditorCallback<String>() {
                    @Override
                    public void onResult(final String html) {
                        viewHolder.webview.Preview2("", new EditorCallback<String>() {
                            @Override
                            public void onResult(String preview2) {

                                // Records a view for the template and passes no callback.
                                ApiClient.getInstance().addViewCount(template.TemplateId, null);

                                Article article = new Article();
                                article.setSkinId(0L);
                                article.setArticleType(Article.MCIArticleTypeImageCard);
                                article.setCreateDate(String.valueOf(System.currentTimeMillis()));
                                article.setModifyDate(String.valueOf(System.currentTimeMillis()));
                                article.setPublishArticleType(Article.MCIArticlePublishTypeHTML);
                                // The article is new: its id is -1, creation and modification are
                                // set to the same current time in milliseconds, and its title
                                // comes from the template's Tags.
                                article.setArticleId(-1);
                                article.setTitle(template.Tags);
                                article.setTemplateId((int) template.TemplateId);
                                article.setPublishHtml(html);
                                article.setPreview2(preview2);

                                Intent intentHome = new Intent(context, PreviewActivity.class);
                                intentHome.putExtra("article_tag", article);
                                intentHome.putExtra("preview_from", PreviewActivity.FROM_EDIT_IMAGE_CARD);

                                Intent intentPic = new Intent(context, HEditorPicCardActivity.class);
                                intentPic.putExtra("template_tag", template);
                                intentPic.putExtra("from_tag", HEditorPicCardActivity.FROM_CREATE_IMAGE_CARD);


                                // startActivities puts the last intent on top, so PreviewActivity
                                // shows first and backing out of it returns to
                                // HEditorPicCardActivity for this template.
                                Intent[] intents = new Intent[]{intentPic, intentHome};

                                context.startActivities(intents);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View base;
        EditorView webview;
        TextView count;
        ImageView fav;
        View favView;
        View maskView;

        public ViewHolder(View itemView) {
            super(itemView);
            base = itemView.findViewById(R.id.base_view);
            favView = itemView.findViewById(R.id.fav_view);
            maskView = itemView.findViewById(R.id.mask_view);

            count = (TextView) itemView.findViewById(R.id.count);
            fav = (ImageView) itemView.findViewById(R.id.fav_image);
            webview = (EditorView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * Style settings are applied before SetSuperEditorHtml. The component list is fetched only
     * after the HTML has been set, so it describes this template.
     */
    private void whenEditorLoadFinish(final EditorView mWebView, String html) {
        //setComspace
        mWebView.SetComspace(0f);
        //setTextPadding
        mWebView.SetTextPadding(0f);
        //SetBlockBackgroundColor 设置背景颜色
        mWebView.SetBlockBackgroundColor("transparent", false);
        //SetCompositionStyle
        mWebView.SetCompositionStyle(EditorView.COMPOSITION_STYLE_IMAGECARD);
        //SetSuperEditorHtml
        mWebView.SetSuperEditorHtml(html, new EditorCallback<String>() {
            @Override
            public void onResult(String result) {
                mWebView.ComsListCoreInfo(new EditorCallback<List<PicCardContentInfo>>() {
                    @Override
                    public void onResult(List<PicCardContentInfo> result) {
                        // Flagged text blocks take the company name (block type 1), phone (4) or
                        // address (5); flagged image blocks take the logo (3) or QR code (2).
                        // Blocks without a block_flag keep the template content.
                        if (result == null || result.isEmpty()) return;
                        for (PicCardContentInfo tag : result) {
                            tag.type = tag.getType();
                            // 1: text block, 2: image block
                            if (tag.type == 1) {
                                if (!TextUtils.isEmpty(tag.block_flag)) {
                                    if (tag.getBlockType() == 1) {
                                        updateInfo(mWebView, user.getCompanyName(), tag);
                                    }
                                    if (tag.getBlockType() == 4) {
                                        updateInfo(mWebView, user.getCompanyTel4Act(), tag);
                                    }
                                    if (tag.getBlockType() == 5) {
                                        updateInfo(mWebView, user.getCompanyAddress(), tag);
                                    }
                                }
                            } else if (tag.type == 2) {
                                // Image geometry is parsed into floats before any update, so the
                                // block sent back carries its position and size as numbers.
                                tag.imageX = tag.getFloatValue(tag.img_x);
                                tag.imageY = tag.getFloatValue(tag.img_y);
                                tag.imageWidth = tag.getFloatValue(tag.img_w);
                                tag.imageHeight = tag.getFloatValue(tag.img_h);
                                if (!TextUtils.isEmpty(tag.block_flag)) {
                                    if (tag.getBlockType() == 3) {
                                        updateInfo(mWebView, user.getCompanyLogo(), tag);
                                    }
                                    if (tag.getBlockType() == 2) {
                                        updateInfo(mWebView, user.getCompanyQrcode(), tag);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Writes the value into the block and sends it to the editor only when it is non-empty; an
     * empty user field leaves the template's placeholder unchanged.
     */
    private void updateInfo(EditorView webView, String result, PicCardContentInfo tag) {
        if (!TextUtils.isEmpty(result)) {
            tag.content = result;
            webView.UpdateComsListByCoreInfo(tag);
        }
    }
}
