/*
 * Holds one store's summary fields as a plain Serializable bean. Each setter stores its argument
 * as given and each getter returns the field unchanged, so the image list passed in is the same
 * list handed back later. Nothing is validated or defaulted: unset strings and the list stay null,
 * id and distance stay zero, and the flag stays false.
 */
package com.solnorix.android.bean.neaby;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes a default one from the class shape; adding,
 * removing or retyping a field changes it, and older serialized copies then fail to load.
 */
public class Store implements Serializable {

    private String title;
    private String address;
    private String businessScope;
    private List<String> imageList;
    private int id;
    private double distance;
    private String attachmentFolderUrl;
    private boolean isFavorable;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getId() {
        return id;
    }

    public double getDistance() {
        return distance;
    }

    public String getAttachmentFolderUrl() {
        return attachmentFolderUrl;
    }

    public boolean isFavorable() {
        return isFavorable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setAttachmentFolderUrl(String attachmentFolderUrl) {
        this.attachmentFolderUrl = attachmentFolderUrl;
    }

    public void setIsFavorable(boolean isFavorable) {
        this.isFavorable = isFavorable;
    }
}
