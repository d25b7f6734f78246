/*
 * Shared string keys and tab title lists; the two int arrays hold string resource ids for tab
 * titles.
 */
package mods.minecraft.funbaster.interfaces;

import mods.minecraft.funbaster.R;

public interface Constants {
      public static final String TAG_NAME = "NAME";
      public static final String TAG_HTML_URL = "HTML_URL";
      public static final String TAG_TMP_JSON = "TMP_JSON";
      public static final String TAG_URL_IMAGE = "TAG_URL_IMAGE";
      public static final String TAG_FILE_DOWNLOAD_URL = "FILE_DOWNLOAD_URL";
      public static final String TAG_SIZE = "tag_size";


      /**
       * Three titles in the order description, recipes, download; the variant below drops the
       * recipes entry, leaving two.
       */
      public static final int MOD_TITLE_TAB[] = {R.string.tab_name_description,R.string.tab_name_recipes,R.string.tab_name_download};
      public static final int MOD_TITLE_TAB_NOT_RECIEPES[] = {R.string.tab_name_description,R.string.tab_name_download};

}
