/*
 * Turns JSON into model objects: link arrays into LinkModel lists, category arrays into
 * ModAddonCategoryModel lists, and a detail object into a ModAddonDetailModel. Each method accepts
 * a null input and catches parse errors by printing the stack trace. As a result, callers get an
 * empty or partial list, or null, instead of an exception. Absent keys fall back to "" or 0 in the
 * category and detail parsers, while the link parser drops incomplete entries.
 */
package mods.minecraft.funbaster.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mods.minecraft.funbaster.interfaces.JsonConstants;
import mods.minecraft.funbaster.models.LinkModel;
import mods.minecraft.funbaster.models.ModAddonCategoryModel;
import mods.minecraft.funbaster.models.ModAddonDetailModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser implements JsonConstants {


    /**
     * Returns a list, possibly empty, never null; errors are caught per element, so a bad element
     * is skipped and later ones are still parsed.
     */
    public static List<LinkModel> parseLinkModel(JSONArray jsonArray) {
        List<LinkModel> items = new ArrayList<>();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // An entry missing any of icon, title or href is dropped silently rather than
                    // added with blanks.
                    if (jsonObject != null) {
                        if (jsonObject.has(ICON) && jsonObject.has(TITLE) && jsonObject.has(HREF)) {
                            String iconLink = jsonObject.getString(ICON);
                            String title = jsonObject.getString(TITLE);
                            String hrefLink = jsonObject.getString(HREF);
                            items.add(new LinkModel(iconLink, title, hrefLink));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return items;
    }


    /**
     * Returns null for null input, on a JSON error, or when description, download or file is
     * missing or empty; a missing recipe leaves "" and does not block the model.
     */
    public static ModAddonDetailModel parserJsonModAddonDetail(JSONObject jsonObj) {
        ModAddonDetailModel modAddonDetailModel = null;

        String htmlDescr="";
        String htmlRecipe="";
        String htmlDownload= "";
        String urlFile="";
        if (jsonObj != null) {
            try {
                if(jsonObj.has(TAG_HTML_DESCR)){
                    htmlDescr = jsonObj.getString(TAG_HTML_DESCR);
                }
                if(jsonObj.has(TAG_HTML_RECIPE)){
                    htmlRecipe = jsonObj.getString(TAG_HTML_RECIPE);
                }
                if(jsonObj.has(TAG_HTML_DOWNLOAD)){
                    htmlDownload = jsonObj.getString(TAG_HTML_DOWNLOAD);
                }
                if(jsonObj.has(TAG_FILE)){
                    urlFile = jsonObj.getString(TAG_FILE);
                }

                // TextUtils.isEmpty treats both null and "" as empty, so a key present with an
                // empty value fails this check just like an absent key.
                if (!TextUtils.isEmpty(htmlDescr) &&
                        !TextUtils.isEmpty(htmlDownload) &&
                        !TextUtils.isEmpty(urlFile))
                {
                    modAddonDetailModel= new ModAddonDetailModel(htmlDescr, htmlRecipe, htmlDownload, urlFile);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return modAddonDetailModel;
    }




    /**
     * Unlike parseLinkModel, one try wraps the whole loop. An error on any element, such as a
     * non-object entry or a non-numeric id or size, stops parsing and returns only the models
     * built before it.
     */
    public static List<ModAddonCategoryModel> parserJsonModAddon(JSONArray jsonArray) {
        List<ModAddonCategoryModel> modAddonModels = new ArrayList<>();

        if (jsonArray != null) {
            try {
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Defaults are reset on each pass, so an absent key yields 0 or "" for
                        // that element rather than the previous element's value.
                        int id = 0;
                        String image = "";
                        String versions = "";
                        String descr = "";
                        String title = "";
                        String tmpJson = "";
                        long size=0;

                        JSONObject elementArrayJson = jsonArray.getJSONObject(i);
                        if (elementArrayJson.has(TAG_ID)) {
                            id = elementArrayJson.getInt(TAG_ID);
                        }
                        if (elementArrayJson.has(TAG_IMAGE)) {
                            image = elementArrayJson.getString(TAG_IMAGE);
                        }

                        if (elementArrayJson.has(TAG_VERSIONS)) {
                            versions = elementArrayJson.getString(TAG_VERSIONS);
                        }
                        if (elementArrayJson.has(TAG_DESCRIPTION)) {
                            descr = elementArrayJson.getString(TAG_DESCRIPTION);
                        }
                        if (elementArrayJson.has(TAG_TITLE)) {
                            title = elementArrayJson.getString(TAG_TITLE);
                        }
                        if (elementArrayJson.has(TAG_TEMP_JSON)) {
                            tmpJson = elementArrayJson.getString(TAG_TEMP_JSON);
                        }
                        if (elementArrayJson.has(TAG_SIZE)) {
                            size = elementArrayJson.getLong(TAG_SIZE);
                        }

                        // Argument order follows the constructor: image, then versions, then
                        // descr.
                        modAddonModels.add(new ModAddonCategoryModel(id, image, versions, descr, title, tmpJson,size));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return modAddonModels;
    }

}
