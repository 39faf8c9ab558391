package com.zalsavel.rsoftcrm.RequestDAO;

public class MultipleImageDelete {

    private String image_id;

    public MultipleImageDelete(String image_id) {
        this.image_id = image_id;
    }

    public String getImage_id() {
        return image_id;
    }

}
