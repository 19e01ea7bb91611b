package com.nortetec.editor.data.body;

import android.text.TextUtils;

/**
 * One block of a picture card, as the editor page lists it (EditorUtility.ComsListCoreInfo) and
 * takes it back (EditorUtility.UpdateComsListByCoreInfo). Field names are the JSON keys.
 * core_type names the block kind ("fontblock", "imageblock", "shapeblock"); block_flag, when not
 * empty, holds the number of the company-info slot the block shows (1 name, 2 QR code, 3 logo,
 * 4 phone, 5 address). type, imageX..imageHeight, colorType, color and alpha are filled on the
 * Java side.
 */
public class PicCardContentInfo {

    public String core_id;
    public String core_type;
    public String block_flag;
    public String content;

    public boolean can_move;
    public float width;
    public float height;
    public String img_x;
    public String img_y;
    public String img_w;
    public String img_h;

    public String fill;
    public String svg_type;
    public float svg_width;
    public float svg_height;
    public float rotation;

    public int type;
    public float imageX;
    public float imageY;
    public float imageWidth;
    public float imageHeight;
    public int colorType;
    public String color;
    public float alpha;

    /**
     * 1 text, 2 image, 3 shape, 0 for any other core_type.
     */
    public int getType() {
        if (TextUtils.equals(core_type, "fontblock")) {
            return 1;
        } else if (TextUtils.equals(core_type, "imageblock")) {
            return 2;
        } else if (TextUtils.equals(core_type, "shapeblock")) {
            return 3;
        }
        return 0;
    }

    /**
     * The slot number in block_flag; 0 when it is empty or not a number.
     */
    public int getBlockType() {
        try {
            return Integer.parseInt(block_flag);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Any unparsable text, including null, gives 0.
     */
    public float getFloatValue(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }
}
