package com.nortetec.editor.ui.editor.pic;

import android.text.TextUtils;

import com.nortetec.editor.data.body.PicCardContentInfo;
import com.nortetec.editor.ui.webview.ResultCallback;
import com.nortetec.editor.util.StringFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts the card contents into image, text, shape and base-info lists, hands them over, and picks
 * the first non-empty tab. It then always refreshes the editor html.
 */
class HEditorPicCardActivity$18$1 implements ResultCallback<List<PicCardContentInfo>> {
    final HEditorPicCardActivity$18 this$1;

    HEditorPicCardActivity$18$1(HEditorPicCardActivity$18 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onResult(List<PicCardContentInfo> infos) {
        // A null or empty list skips sorting and tab selection, but the html fetch below still
        // runs.
        if (!(infos == null || infos.isEmpty())) {
            ArrayList<PicCardContentInfo> imgList = new ArrayList<>();
            ArrayList<PicCardContentInfo> textList = new ArrayList<>();
            ArrayList<PicCardContentInfo> shapeList = new ArrayList<>();
            ArrayList<PicCardContentInfo> baseInfoList = new ArrayList<>();
            for (PicCardContentInfo contentInfo : infos) {
                // type is cached from getType() once, and every branch below reads the cached
                // field.
                contentInfo.type = contentInfo.getType();
                if (contentInfo.type == 1) {
                    // Text with an empty block_flag goes to textList. Flagged text is filled from
                    // access$4100 by block type and goes to baseInfoList.
                    if (TextUtils.isEmpty(contentInfo.block_flag)) {
                        textList.add(contentInfo);
                    } else {
                        // Block type 1 is applied even when the company name is empty. Types 4 and
                        // 5 are applied only when their value is non-empty, with a label prefix,
                        // e.g. "电话：" + tel.
                        if (contentInfo.getBlockType() == 1) {
                            HEditorPicCardActivity.access$4200(this.this$1.this$0, HEditorPicCardActivity.access$4100(this.this$1.this$0).getCompanyName(), contentInfo);
                        }
                        if (contentInfo.getBlockType() == 4 && !TextUtils.isEmpty(HEditorPicCardActivity.access$4100(this.this$1.this$0).getCompanyTel4Act())) {
                            HEditorPicCardActivity.access$4200(this.this$1.this$0, "电话：" + HEditorPicCardActivity.access$4100(this.this$1.this$0).getCompanyTel4Act(), contentInfo);
                        }
                        if (contentInfo.getBlockType() == 5 && !TextUtils.isEmpty(HEditorPicCardActivity.access$4100(this.this$1.this$0).getCompanyAddress())) {
                            HEditorPicCardActivity.access$4200(this.this$1.this$0, "地址：" + HEditorPicCardActivity.access$4100(this.this$1.this$0).getCompanyAddress(), contentInfo);
                        }
                        // Flagged items join baseInfoList whatever their block type, even when no
                        // value was applied.
                        baseInfoList.add(contentInfo);
                    }
                } else if (contentInfo.type == 2) {
                    // The raw position and size fields are parsed to floats before the item is
                    // placed in a list, so both lists see parsed values.
                    contentInfo.imageX = contentInfo.getFloatValue(contentInfo.img_x);
                    contentInfo.imageY = contentInfo.getFloatValue(contentInfo.img_y);
                    contentInfo.imageWidth = contentInfo.getFloatValue(contentInfo.img_w);
                    contentInfo.imageHeight = contentInfo.getFloatValue(contentInfo.img_h);
                    if (TextUtils.isEmpty(contentInfo.block_flag)) {
                        imgList.add(contentInfo);
                    } else {
                        // Block types 3 and 2 are applied without an empty check, unlike text
                        // types 4 and 5.
                        if (contentInfo.getBlockType() == 3) {
                            HEditorPicCardActivity.access$4200(this.this$1.this$0, HEditorPicCardActivity.access$4100(this.this$1.this$0).getCompanyLogo(), contentInfo);
                        }
                        if (contentInfo.getBlockType() == 2) {
                            HEditorPicCardActivity.access$4200(this.this$1.this$0, HEditorPicCardActivity.access$4100(this.this$1.this$0).getCompanyQrcode(), contentInfo);
                        }
                        baseInfoList.add(contentInfo);
                    }
                } else if (contentInfo.type == 3) {
                    // colorType is derived first because both color and alpha are computed from it
                    // and fill.
                    contentInfo.colorType = StringFormatUtils.getColorType(contentInfo.fill);
                    contentInfo.color = StringFormatUtils.normalizeColor(contentInfo.colorType, contentInfo.fill);
                    contentInfo.alpha = StringFormatUtils.getColorAlpha(contentInfo.colorType, contentInfo.fill);
                    shapeList.add(contentInfo);
                }
            }

            // The lists are handed over before the tab index is chosen.
            HEditorPicCardActivity.access$4300(this.this$1.this$0, imgList, textList, shapeList, baseInfoList);
            // The first non-empty list, in the order image, text, shape, base info, selects 1 to
            // 4. If all are empty (e.g. every item had an unknown type), 0 is passed.
            if (imgList.size() > 0) {
                HEditorPicCardActivity.access$4400(this.this$1.this$0, 1);
            } else if (textList.size() > 0) {
                HEditorPicCardActivity.access$4400(this.this$1.this$0, 2);
            } else if (shapeList.size() > 0) {
                HEditorPicCardActivity.access$4400(this.this$1.this$0, 3);
            } else if (baseInfoList.size() > 0) {
                HEditorPicCardActivity.access$4400(this.this$1.this$0, 4);
            } else {
                HEditorPicCardActivity.access$4400(this.this$1.this$0, 0);
            }
        }
        // This runs on every result, including null, and stores the html through both access$3302
        // and setContent.
        this.this$1.this$0.mWebView.GetSuperEditorHtml(new ResultCallback<String>() {
            @Override
            public void onResult(String html) {
                HEditorPicCardActivity.access$3302(HEditorPicCardActivity$18$1.this.this$1.this$0, html);
                HEditorPicCardActivity.access$3500(HEditorPicCardActivity$18$1.this.this$1.this$0).setContent(html);
            }
        });
    }
}
