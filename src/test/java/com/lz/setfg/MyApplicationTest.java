/*
 * Checks that Robolectric builds the manifest's MyApplication and that startup has already stored
 * the app name and company string resources in the shared preferences.
 */
package com.lz.setfg;

import android.app.Application;

import com.lz.public_library.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 应用启动: 清单中的 MyApplication 在 Robolectric 中启动, LocalGameUtil.init 保存了应用名和公司名
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void applicationFromManifestStoresAppNameAndCompany() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MyApplication);
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(application);
        assertEquals(application.getString(R.string.app_name), sp.getAppName());
        assertEquals(application.getString(R.string.app_company), sp.getAppCompany());
        // Pins the literal resource value, so a changed app_name fails here even though the two
        // comparisons above would still pass.
        assertEquals("舒尔特方格", sp.getAppName());
    }
}
