/*
 * Carries image picking, cropping and compression notifications as a type code plus whichever
 * payload one of eight constructors fills: a max count, a single image with its position, the full
 * and selected lists, or an origin tag and source with a list. Fields the chosen constructor skips
 * keep their defaults of 0 or null, and the getters return them unchanged. Receivers must
 * therefore know from the type which getters are valid. Only position can change after
 * construction.
 */
package com.nortetec.editor.eventbus;

import com.nortetec.editor.data.ImagePojo;

import java.util.ArrayList;

public class ImageEvent {

    //type-cropper
    public final static int IMAGE_CROP = 0;

    //type-camera
    public final static int IMAGE_CHOOSE_TYPE_CAMERA = 1;
    public final static int IMAGE_CHOOSE_TYPE_IMAGE_CHECK = 2;
    public final static int IMAGE_CHOOSE_TYPE_IMAGE = 3;

    public final static int IMAGE_VIEW_PAGER_LIST = 4;

    public final static int IMAGE_UPDATE_SELECTED_NUM_INVALID = 5;
    public final static int IMAGE_UPDATE_SELECTED_NUM_ADD = 6;
    public final static int IMAGE_UPDATE_SELECTED_NUM_REMOVE = 7;

    public final static int IMAGE_SELECTED = 8;
    public final static int IMAGE_SELECTED_OVER_MAX = 9;

    public final static int IMAGE_CHOOSE_CROP = 10;
    public final static int GIF_INSERT = 11;
    public final static int IMAGE_PIC_SET_CLICK = 12;

    /**
     * Stands well apart from the 0 to 12 codes, which run without gaps.
     */
    public final static int IMAGE_COMPRESSED = 1002;

    private int type;
    private int maxSize;
    private ImagePojo singleImage;
    /**
     * Set to 0, the same as the default, so constructors that take no position report the first
     * item.
     */
    private int currentImagePosition = 0;
    /**
     * Both lists are stored by reference, so later changes by the sender show through the getters.
     */
    private ArrayList<ImagePojo> imageList;
    private ArrayList<ImagePojo> selectedImageList;
    private int from;
    private int source;
    /**
     * No constructor sets this; only setPosition writes it, and it is kept separate from
     * currentImagePosition.
     */
    private int position;

    public ImageEvent(int type) {
        this.type = type;
    }

    public ImageEvent(int type, int maxSize) {
        this.type = type;
        this.maxSize = maxSize;
    }

    public ImageEvent(int type, ArrayList<ImagePojo> imageList, ArrayList<ImagePojo> selectedImageList,
           int currentImagePosition) {
        this.type = type;
        this.imageList = imageList;
        this.selectedImageList = selectedImageList;
        this.currentImagePosition = currentImagePosition;
    }

    public ImageEvent(int type, ImagePojo singleImage, int currentImagePosition) {
        this.type = type;
        this.singleImage = singleImage;
        this.currentImagePosition = currentImagePosition;
    }

    public ImageEvent(int type, ImagePojo singleImage) {
        this.type = type;
        this.singleImage = singleImage;
    }

    public ImageEvent(int type, int from, ImagePojo singleImage, int currentImagePosition) {
        this.type = type;
        this.from = from;
        this.singleImage = singleImage;
        this.currentImagePosition = currentImagePosition;
    }

    public ImageEvent(int type, int from, ImagePojo singleImage) {
        this.type = type;
        this.from = from;
        this.singleImage = singleImage;
    }

    /**
     * The only constructor that sets source; getSource returns 0 for events built any other way.
     */
    public ImageEvent(int type, int from, int source, ArrayList<ImagePojo> imageList) {
        this.type = type;
        this.from = from;
        this.source = source;
        this.imageList = imageList;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getType() {
        return type;
    }

    public ImagePojo getSingleImage() {
        return singleImage;
    }

    public int getCurrentImagePosition() {
        return currentImagePosition;
    }

    public ArrayList<ImagePojo> getImageList() {
        return imageList;
    }

    public ArrayList<ImagePojo> getSelectedImageList() {
        return selectedImageList;
    }

    public int getFrom() {
        return from;
    }

    public int getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
