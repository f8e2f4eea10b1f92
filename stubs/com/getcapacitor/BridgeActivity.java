// Stand-in for Capacitor's BridgeActivity (the Capacitor Android library is not built here, and
// there is no WebView): it loads the registered plugins in onCreate and hands each call of the web
// page to the plugin method of that name, and a call with its activity's result to the plugin's
// @ActivityCallback.
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BridgeActivity extends Activity {

    private final List<Class<? extends Plugin>> initialPlugins = new ArrayList<>();
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<Integer, Object[]> pendingResults = new HashMap<>();
    private int nextRequestCode = 1;

    public void registerPlugin(Class<? extends Plugin> plugin) {
        initialPlugins.add(plugin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Capacitor, which refuses a plugin class without @CapacitorPlugin, this stub loads
        // such a class under its simple class name.
        for (Class<? extends Plugin> type : initialPlugins) {
            CapacitorPlugin annotation = type.getAnnotation(CapacitorPlugin.class);
            String name = annotation != null && !annotation.name().isEmpty() ? annotation.name() : type.getSimpleName();
            try {
                Plugin plugin = type.getDeclaredConstructor().newInstance();
                plugin.attach(this);
                plugins.put(name, plugin);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to load plugin " + name, e);
            }
        }
    }

    /** Runs the web page's call: the loaded plugin's {@code @PluginMethod} named by the call. */
    public void callPluginMethod(PluginCall call) {
        // Runs the plugin method at once on the caller's thread, whereas Capacitor's bridge queues
        // plugin calls on its own background thread.
        Plugin plugin = plugins.get(call.getPluginId());
        if (plugin == null) {
            call.reject("\"" + call.getPluginId() + "\" plugin is not implemented on android");
            return;
        }
        Method method;
        try {
            method = plugin.getClass().getMethod(call.getMethodName(), PluginCall.class);
        } catch (NoSuchMethodException e) {
            method = null;
        }
        if (method == null || !method.isAnnotationPresent(PluginMethod.class)) {
            call.reject("No method " + call.getMethodName() + " on plugin " + call.getPluginId());
            return;
        }
        invoke(method, plugin, call);
    }

    void startActivityForResult(Plugin plugin, PluginCall call, Intent intent, String callbackName) {
        // Results come back through request codes and onActivityResult, whereas Capacitor
        // registers an activity result launcher for each callback.
        int requestCode = nextRequestCode++;
        pendingResults.put(requestCode, new Object[] {plugin, callbackName, call});
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] pending = pendingResults.remove(requestCode);
        if (pending == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Plugin plugin = (Plugin) pending[0];
        ActivityResult result = new ActivityResult(resultCode, data);
        for (Class<?> type = plugin.getClass(); type != Plugin.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(pending[1]) && method.isAnnotationPresent(ActivityCallback.class)) {
                    method.setAccessible(true);
                    invoke(method, plugin, pending[2], result);
                    return;
                }
            }
        }
        throw new IllegalStateException("No @ActivityCallback " + pending[1] + " on " + plugin.getClass().getName());
    }

    private static void invoke(Method method, Object target, Object... args) {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
