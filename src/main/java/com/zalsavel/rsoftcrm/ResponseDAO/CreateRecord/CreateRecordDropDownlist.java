/*
 * Combines two roles in one Gson-mapped class. It is a select option with fieldvalue, id,
 * recordLabel and relmodule from the JSON, and it is an attachment entry that repeats
 * MultipleImageUpload's fields and constructors. A Selected flag with no JSON key tracks the
 * choice on the device. CreateRecordList receives a list of these under SelectValues.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateRecordDropDownlist {

    /**
     * Which of fieldvalue, id and recordLabel a payload fills is decided by the JSON. An absent
     * key leaves its field null, so check before using a field as a label.
     */
    @SerializedName("fieldvalue")
    @Expose
    private String fieldvalue;
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("recordLabel")
    @Expose
    private String recordLabel;

    @SerializedName("relmodule")
    @Expose
    private String relmodule;

    public String getRelmodule() {
        return relmodule;
    }

    public void setRelmodule(String relmodule) {
        this.relmodule = relmodule;
    }

    public String getRecordLabel() {
        return recordLabel;
    }

    public void setRecordLabel(String recordLabel) {
        this.recordLabel = recordLabel;
    }

    public String getFieldvalue() {
        return fieldvalue;
    }

    public void setFieldvalue(String fieldvalue) {
        this.fieldvalue = fieldvalue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    boolean Selected;

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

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
     * Gson calls this constructor when parsing, so every field starts as null or false before the
     * keys are filled in.
     */
    public CreateRecordDropDownlist() {

    }

    public Uri getUri_path() {
        return uri_path;
    }

    public void setUri_path(Uri uri_path) {
        this.uri_path = uri_path;
    }

    /**
     * Sets every attachment field except fileName, which stays null. Here the parameter has the
     * same name as the field, so this.attachmentsid is needed; without it the parameter would be
     * assigned to itself.
     */
    public CreateRecordDropDownlist(String image_path, String images_text, Bitmap bitmap_image, String name, String attachmentsid, Uri uri_path) {

        this.image_path = image_path;
        this.images_text = images_text;
        this.bitmap_image = bitmap_image;
        this.name = name;
        this.attachmentsid = attachmentsid;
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
