/*
 * Key names read from JSON objects by JsonParser, which implements this interface to use them
 * unqualified.
 */
package mods.minecraft.funbaster.interfaces;

public interface JsonConstants {

   /**
    * Keys for link entries parsed into LinkModel; an entry lacking any of the three is skipped.
    */
   public final static String ICON = "icon";
   public final static String TITLE = "title";
   public final static String HREF = "href";


   /**
    * Keys for category list entries and detail objects; TITLE and TAG_TITLE share the value
    * "title".
    */
   public static final String TAG_DESCRIPTION = "descr";
   public static final String TAG_ID = "id";
   public static final String TAG_IMAGE = "image";
   public static final String TAG_TEMP_JSON = "tmp_json";
   public static final String TAG_TITLE = "title";
   public static final String TAG_VERSIONS = "versions";
   public static final String TAG_HTML_DESCR = "html_descr";
   public static final String TAG_HTML_RECIPE = "html_recipe";
   public static final String TAG_HTML_DOWNLOAD = "html_download";
   public static final String TAG_FILE = "file";
   public static final String TAG_SIZE = "size";

}
