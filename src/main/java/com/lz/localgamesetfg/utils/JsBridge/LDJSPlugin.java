package com.lz.localgamesetfg.utils.JsBridge;

import android.webkit.WebView;

import com.lz.lzadutis.utils.JsBridge.LDJSActivityInterface;

import org.json.JSONException;

/**
 * This is the base for bridge plugins. The host calls privateInitialize once, then passes each JS
 * call to execute.
 */
public class LDJSPlugin {
    /**
     * Provides the hosting activity and context.
     */
    public LDJSActivityInterface activityInterface;

    /**
     * The webview for our plugin.
     */
    public WebView webView;

    /**
     * Sets the activity interface and webview of the plugin, then initializes it.
     * 该方法为Final方法，不允许重写
     * @param activityInterface
     * @param webView
     */
    public final void privateInitialize(LDJSActivityInterface activityInterface, WebView webView) {
        // Both fields are set before pluginInitialize runs, so overrides can use activityInterface
        // and webView there.
        this.activityInterface = activityInterface;
        this.webView = webView;
        this.pluginInitialize();
    }
    /**plugin 初始化的方法
     *
     */
    protected void pluginInitialize() {
    }

    /**
     * Executes the request.
     *
     * @param action          The action to execute.
     * @param args            The arguments for the plugin.
     * @param callbackContext The callback used when calling back into JavaScript.
     * @return True if the action was valid, or false if not.
     * @throws JSONException
     */
    public boolean execute(final String action, final LDJSParams args, final LDJSCallbackContext callbackContext) throws JSONException {
        // The default handles nothing. Subclasses override this and return true for actions they
        // accept.
        return false;
    }

}
