/*
 * Builds a new map of analytics parameters whose values all come from string resources, so
 * changing them means editing resources rather than code.
 */
package mods.minecraft.funbaster.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import mods.minecraft.funbaster.R;

public class AnalyticsUtils {
    /**
     * Needs a Context for resource access; the same five keys are filled on each call, each value
     * resolved afresh.
     */
    public static Map<String, String> getAnalyticParam(Context c) {
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("aff", c.getResources().getString(R.string.aff_id));
        analyticsParams.put("pub", c.getResources().getString(R.string.pub_id));
        analyticsParams.put("app", c.getResources().getString(R.string.app_id));
        analyticsParams.put("market", c.getResources().getString(R.string.market));
        analyticsParams.put("created_date", c.getResources().getString(R.string.created_date));
        return analyticsParams;
    }
}
