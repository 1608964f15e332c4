package com.veltania.models;

/**
 * One file queued for download: the URL it comes from, and the folder and name it is saved under.
 * itemId, the food item's id, is set only on a food item's video entry.
 */
public class ImagesDownloadModel {
    private String dirName;

    private String imageName;

    private String imageUrl;

    private String imageLocalPath;

    private String itemId;

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
