/*
 * Checks the common request parameters that DeviceInfo builds for the running activity: package,
 * screen size, app version, odin, connection type. The test clears the process-wide cache first
 * and fixes ANDROID_ID, then also checks that the banner's logged request carries the odin.
 */
package com.telveza.ads.utils;

import android.graphics.Point;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Map;

import mods.minecraft.funbaster.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void bannerRequestCarriesTheRunningDevicesParameters() throws Exception {
        // The parameters are cached for the process; start from none, as a new process does
        Field cache = DeviceInfo.class.getDeclaredField("cachedParams");
        cache.setAccessible(true);
        // The field is static, so null is passed as the target. Clearing it must happen before the
        // activity is built, or the values would come from an earlier test.
        cache.set(null, null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        Map<String, String> params = DeviceInfo.getCommonParams(activity);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        assertEquals("mods.minecraft.funbaster", params.get("package"));
        // Width is expected to be the shorter side and height the longer one, so the assertions
        // hold in either orientation.
        assertEquals(String.valueOf(Math.min(size.x, size.y)), params.get("screen_width"));
        assertEquals(String.valueOf(Math.max(size.x, size.y)), params.get("screen_height"));
        assertEquals("1.0", params.get("app_version"));
        assertEquals("41e29575c7361b2924f701502ca6d932b45b9e51", params.get("odin"));
        assertEquals("mobile", params.get("connectionType"));
        // The first BannerView log entry is taken as the request that was sent while the activity
        // was being set up.
        String request = ShadowLog.getLogsForTag("BannerView").get(0).msg;
        assertTrue(request, request.contains("odin=41e29575c7361b2924f701502ca6d932b45b9e51"));
        controller.destroy();
    }
}
