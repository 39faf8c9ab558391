/*
 * Forms one entry in a CreateRecordResponseSuccess list. It holds strings such as fieldid,
 * columnname, fieldname, fieldlabel, uitype, typeofdata and sequence, the current recordValue, and
 * two nested lists. SelectValues holds CreateRecordDropDownlist options and attached_file holds
 * MultipleImageUpload entries, so one Gson parse builds the whole tree from the response down to
 * single options and attachments. The class stores these values without interpreting any of them.
 */
package com.zalsavel.rsoftcrm.ResponseDAO.CreateRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalsavel.rsoftcrm.RequestDAO.MultipleImageUpload;

import java.util.List;

public class CreateRecordList {

    @SerializedName("fieldid")
    @Expose
    private String fieldid;
    @SerializedName("columnname")
    @Expose
    private String columnname;
    /**
     * uitype, typeofdata and masseditable are kept exactly as received; this class gives their
     * values no meaning.
     */
    @SerializedName("uitype")
    @Expose
    private String uitype;
    @SerializedName("fieldname")
    @Expose
    private String fieldname;
    @SerializedName("fieldlabel")
    @Expose
    private String fieldlabel;
    @SerializedName("tablename")
    @Expose
    private String tablename;
    @SerializedName("block")
    @Expose
    private String block;
    @SerializedName("masseditable")
    @Expose
    private String masseditable;
    @SerializedName("typeofdata")
    @Expose
    private String typeofdata;
    @SerializedName("info_type")
    @Expose
    private String infoType;
    /**
     * sequence is text, so sorting entries by it as strings puts "10" before "9"; parse it to an
     * integer for numeric order.
     */
    @SerializedName("sequence")
    @Expose
    private String sequence;
    /**
     * The key starts with a capital S. When the key is absent the list stays null rather than
     * empty, so check for null before iterating; an empty JSON array gives an empty list.
     */
    @SerializedName("SelectValues")
    @Expose
    private List<CreateRecordDropDownlist> selectValues = null;
    @SerializedName("recordValue")
    @Expose
    private String recordValue;
    @SerializedName("assignuserid")
    @Expose
    private String assignuserid;

    public String getAssignuserid() {
        return assignuserid;
    }

    public void setAssignuserid(String assignuserid) {
        this.assignuserid = assignuserid;
    }

    /**
     * Returns the stored list itself, so adding or removing items, or toggling Selected on them,
     * changes this object's state.
     */
    public List<CreateRecordDropDownlist> getSelectValues() {
        return selectValues;
    }

    public void setSelectValues(List<CreateRecordDropDownlist> selectValues) {
        this.selectValues = selectValues;
    }

    public String getRecordValue() {
        return recordValue;
    }

    public void setRecordValue(String recordValue) {
        this.recordValue = recordValue;
    }

    public String getColumnname() {
        return columnname;
    }

    public void setColumnname(String columnname) {
        this.columnname = columnname;
    }

    public String getUitype() {
        return uitype;
    }

    public void setUitype(String uitype) {
        this.uitype = uitype;
    }

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public String getFieldlabel() {
        return fieldlabel;
    }

    public void setFieldlabel(String fieldlabel) {
        this.fieldlabel = fieldlabel;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getMasseditable() {
        return masseditable;
    }

    public void setMasseditable(String masseditable) {
        this.masseditable = masseditable;
    }

    public String getTypeofdata() {
        return typeofdata;
    }

    public void setTypeofdata(String typeofdata) {
        this.typeofdata = typeofdata;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getFieldid() {
        return fieldid;
    }

    public void setFieldid(String fieldid) {
        this.fieldid = fieldid;
    }

    /**
     * Follows the same null-versus-empty rule as SelectValues: a missing attached_file key leaves
     * this field null.
     */
    @SerializedName("attached_file")
    @Expose
    private List<MultipleImageUpload> attachedFile = null;

    public List<MultipleImageUpload> getAttachedFile() {
        return attachedFile;
    }

    public void setAttachedFile(List<MultipleImageUpload> attachedFile) {
        this.attachedFile = attachedFile;
    }

    /**
     * attached_file is a list, but attached_file_delete is a single string; any way of packing
     * several items into it is left to whoever sets it.
     */
    @SerializedName("attached_file_delete")
    @Expose
    private String attachedFileDelete;

    public String getAttachedFileDelete() {
        return attachedFileDelete;
    }

    public void setAttachedFileDelete(String attachedFileDelete) {
        this.attachedFileDelete = attachedFileDelete;
    }
}
