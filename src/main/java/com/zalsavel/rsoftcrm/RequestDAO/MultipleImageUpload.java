/*
 * Represents one attachment in two ways. name, file_name and attachmentsid are bound to JSON keys
 * through Gson, while image_path, images_text, bitmap_image and uri_path hold unannotated local
 * state such as a decoded image and its Uri. CreateRecordList holds a list of these under
 * attached_file.
 */
package com.zalsavel.rsoftcrm.RequestDAO;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultipleImageUpload implements Serializable {

    String image_path;

    String images_text;

    Bitmap bitmap_image;
    Uri uri_path;

    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("attachmentsid")
    @Expose
    private String attachmentsid;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttachmentsid() {
        return attachmentsid;
    }

    public void setAttachmentsid(String attachmentsid) {
        this.attachmentsid = attachmentsid;
    }

    /**
     * Leaves every field null, which is the state Gson starts from before it fills in the keys
     * found in the JSON.
     */
    public MultipleImageUpload() {

    }

    public Uri getUri_path() {
        return uri_path;
    }

    public void setUri_path(Uri uri_path) {
        this.uri_path = uri_path;
    }

    /**
     * Sets every field except fileName, which stays null until setFileName is called. The
     * parameter is spelled Attachmentsid, with a capital letter, so it does not shadow the field
     * and the assignment works without this.
     */
    public MultipleImageUpload(String image_path, String images_text, Bitmap bitmap_image, String name, String Attachmentsid, Uri uri_path) {

        this.image_path = image_path;
        this.images_text = images_text;
        this.bitmap_image = bitmap_image;
        this.name = name;
        attachmentsid = Attachmentsid;
        this.uri_path = uri_path;

    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getImages_text() {
        return images_text;
    }

    public void setImages_text(String images_text) {
        this.images_text = images_text;
    }

    public Bitmap getBitmap_image() {
        return bitmap_image;
    }

    public void setBitmap_image(Bitmap bitmap_image) {
        this.bitmap_image = bitmap_image;
    }
}
