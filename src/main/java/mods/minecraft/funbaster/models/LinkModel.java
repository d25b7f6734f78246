/*
 * Immutable holder for one link entry: icon link, title and target link, filled by
 * JsonParser.parseLinkModel; with no setters, the values are fixed at construction.
 */
package mods.minecraft.funbaster.models;

public class LinkModel {

    private String mIconLink;
    private String mTitle;
    private String mHrefLink;

    public LinkModel(String mIconLink, String mTitle, String mHrefLink) {
        this.mIconLink = mIconLink;
        this.mTitle = mTitle;
        this.mHrefLink = mHrefLink;
    }

    public String getIconLink() {
        return mIconLink;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getHrefLink() {
        return mHrefLink;
    }

}
