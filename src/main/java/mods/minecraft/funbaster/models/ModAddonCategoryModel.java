/*
 * Holds one entry of a mod or addon list as built by JsonParser.parserJsonModAddon, which passes
 * "" or 0 for any absent key, so its text fields are non-null when built there. Size and id are
 * read-only, while the other text fields have setters.
 */
package mods.minecraft.funbaster.models;

public class ModAddonCategoryModel {

    private int id;
    private String imageUrl;
    private String descr;
    private String versions;
    private String title;
    private String tmpJsonUrl;
    /**
     * Raw long read from the "size" key; FileUtils.formatSizeFile can turn such a value into
     * readable text.
     */
    private long mSize;

    /**
     * Parameter order differs from field order: image comes before versions, then descr, so
     * callers must keep this order.
     */
    public ModAddonCategoryModel(int id, String image, String versions, String descr, String title, String tmpJson,long size) {
        this.id = id;
        this.imageUrl = image;
        this.versions = versions;
        this.descr = descr;
        this.title = title;
        this.tmpJsonUrl = tmpJson;
        this.mSize=size;
    }


    public long getSize(){
        return mSize;
    }

    public int getId() {
        return id;
    }

    public String getTmpJsonUrl() {
        return tmpJsonUrl;
    }

    public void setTmpJsonUrl(String tmpJsonUrl) {
        this.tmpJsonUrl = tmpJsonUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
