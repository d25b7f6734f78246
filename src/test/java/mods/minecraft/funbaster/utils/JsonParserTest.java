/*
 * Checks the JsonParser conversions: mods take default values for missing keys, links and details
 * are dropped when a required key is absent, and null input is handled.
 */
package mods.minecraft.funbaster.utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import mods.minecraft.funbaster.models.LinkModel;
import mods.minecraft.funbaster.models.ModAddonCategoryModel;
import mods.minecraft.funbaster.models.ModAddonDetailModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JsonParserTest {

    @Test
    public void modListGivesDefaultsForMissingKeysAndStopsAtABadElement() throws Exception {
        // The third element's non-numeric id is expected to stop parsing, so the fourth element is
        // never read and only two mods come back. The second one gets "" and 0 as defaults.
        List<ModAddonCategoryModel> mods = JsonParser.parserJsonModAddon(new JSONArray(
                "[{\"id\":7,\"title\":\"A\",\"size\":2048}, {\"descr\":\"B\"}, {\"id\":\"x\"}, {\"title\":\"C\"}]"));
        assertEquals(2, mods.size());
        assertEquals(7, mods.get(0).getId());
        assertEquals(2048, mods.get(0).getSize());
        assertEquals("", mods.get(1).getTitle());
        assertEquals("B", mods.get(1).getDescr());
        assertEquals(0, mods.get(1).getSize());
        assertTrue(JsonParser.parserJsonModAddon(null).isEmpty());
    }

    @Test
    public void linksLackingAKeyAreDropped() throws Exception {
        // The first link has no href, so only the second one is kept.
        List<LinkModel> links = JsonParser.parseLinkModel(new JSONArray(
                "[{\"icon\":\"i\",\"title\":\"t\"}, {\"icon\":\"i\",\"title\":\"t\",\"href\":\"h\"}]"));
        assertEquals(1, links.size());
        assertEquals("h", links.get(0).getHrefLink());
    }

    @Test
    public void detailNeedsDescriptionDownloadAndFileButNoRecipe() throws Exception {
        // A detail needs the description, the download HTML and a non-empty file. A missing recipe
        // becomes "", while an empty file or null input gives null.
        ModAddonDetailModel detail = JsonParser.parserJsonModAddonDetail(new JSONObject(
                "{\"html_descr\":\"d\",\"html_download\":\"w\",\"file\":\"f\"}"));
        assertEquals("", detail.getHtmlRecipe());
        assertEquals("f", detail.getUrlFile());
        assertNull(JsonParser.parserJsonModAddonDetail(new JSONObject("{\"html_descr\":\"d\",\"html_download\":\"w\",\"file\":\"\"}")));
        assertNull(JsonParser.parserJsonModAddonDetail(null));
    }
}
