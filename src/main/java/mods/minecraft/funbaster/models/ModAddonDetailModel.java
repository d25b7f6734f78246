/*
 * Holds the HTML texts and file link for one mod or addon detail view, as built by
 * JsonParser.parserJsonModAddonDetail; every field can be replaced through a setter.
 */
package mods.minecraft.funbaster.models;

public class ModAddonDetailModel {
    /**
     * Stored as text, unlike the long size of the category model; the constructor never sets it,
     * so it stays null until setSize is called.
     */
    private String mSize;
    private String htmlDescr;
    private String htmlRecipe;
    private String htmlDownload;
    private String urlFile;

    /**
     * JsonParser creates this model only when description, download and file are non-empty; the
     * recipe may be "".
     */
    public ModAddonDetailModel(String htmlDescr, String htmlRecipe, String htmlDownload, String urlFile) {
        this.htmlDescr = htmlDescr;
        this.htmlRecipe = htmlRecipe;
        this.htmlDownload = htmlDownload;
        this.urlFile = urlFile;
    }

    public String getSize() {
        return mSize;
    }

    public void setSize(String mSize) {
        this.mSize = mSize;
    }

    public String getHtmlDescr() {
        return htmlDescr;
    }

    public void setHtmlDescr(String htmlDescr) {
        this.htmlDescr = htmlDescr;
    }

    public String getHtmlRecipe() {
        return htmlRecipe;
    }

    public void setHtmlRecipe(String htmlRecipe) {
        this.htmlRecipe = htmlRecipe;
    }

    public String getHtmlDownload() {
        return htmlDownload;
    }

    public void setHtmlDownload(String htmlDownload) {
        this.htmlDownload = htmlDownload;
    }

    public String getUrlFile() {
        return urlFile;
    }

    public void setUrlFile(String urlFile) {
        this.urlFile = urlFile;
    }
}
