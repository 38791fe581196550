/*
 * Keeps a process-wide registry that maps integer plugin types to class names, and builds plugin
 * objects from it by reflection. Types come from two built-in debug entries or from
 * aimi_plugin_config.xml, and createPlugin looks a type up and instantiates it. The same object
 * also loads the SDK identity from aimi_sdk.json, key-value settings from aimi_config.properties,
 * and channel values from manifest meta-data. loadPluginConfig and loadVersionInfo store the
 * Context that loadConfigData falls back on and that createPlugin tests, so one of them has to run
 * before those two.
 */
package com.dralelin.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.dralelin.sdk.base.AimiSDKVersionInfo;
import com.dralelin.sdk.utils.AimiMetaDataUtils;
import com.dralelin.sdk.utils.AimiSDKConfigData;
import com.dralelin.sdk.utils.AimiStringUtils;
import com.dralelin.sdk.utils.ConfigFileUtils;
import com.dralelin.sdk.utils.JsonFileUtils;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AimiPluginManager {
    public static final String TAG = "MTZXSDK";

    /**
     * Lazily created by getInstance and returned on every later call.
     */
    public static AimiPluginManager instance;

    /**
     * Last Context given to loadPluginConfig or loadVersionInfo. loadConfigData uses it when
     * passed null, and createPlugin requires it to be an Activity for every type except 3.
     */
    public Context context;
    /**
     * A later put for the same type replaces the earlier class name, so whichever of
     * registerDefaultPlugins and loadPluginConfig runs last wins for a shared type.
     */
    public Map<Integer, String> plugins = new HashMap<>();

    public static AimiPluginManager getInstance() {
        if (instance==null) {
            instance = new AimiPluginManager();
        }
        return instance;
    }

    public void registerDefaultPlugins() {
        plugins.put(1, "com.dralelin.sdk.debug.AimiDebugUser");
        plugins.put(2, "com.dralelin.sdk.debug.AimiDebugPay");
    }

    public final boolean hasPlugin(int type) {
        return plugins.containsKey(type);
    }

    public void loadPluginConfig(Context context) {
        this.context = context;
        String configString = ConfigFileUtils.readText(context, "aimi_plugin_config.xml");
        // With no readable config text the registry keeps only what was already registered.
        if (AimiStringUtils.isEmpty(configString)) {
            return;
        }
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(configString));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    // 元素开始事件
                    case XmlPullParser.START_TAG:
                        // Attributes are read by position, not by name: index 0 is the class name
                        // and index 1 the type. For example, a plugin element whose attributes
                        // are, in order, a class name and "2" replaces the default debug pay
                        // class. A non-numeric type throws NumberFormatException, which neither
                        // catch below handles. A parse error ends the loop but keeps the entries
                        // already added.
                        if ("plugin".equals(parser.getName())) {
                            String name = parser.getAttributeValue(0);
                            String type = parser.getAttributeValue(1);
                            plugins.put(Integer.parseInt(type), name);
                        }
                        break;
                    // 元素结束事件
                    case XmlPullParser.END_TAG:

                        break;
                    default:

                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the JSON file three times. It returns null when the file is empty or when appid or
     * domain is empty, so callers must handle null.
     */
    public AimiSDKVersionInfo loadVersionInfo(Context context) {
        this.context = context;
        if (!AimiStringUtils.isEmpty(JsonFileUtils.readFile(context,"aimi_sdk.json"))) {
            String appid = JsonFileUtils.getValue(JsonFileUtils.readFile(context,"aimi_sdk.json"), "appid");
            String domain = JsonFileUtils.getValue(JsonFileUtils.readFile(context,"aimi_sdk.json"), "domain");
            if (!AimiStringUtils.isEmpty(appid) && !AimiStringUtils.isEmpty(domain)) {
                return new AimiSDKVersionInfo(appid, domain);
            }
        }
        return null;
    }

    public final String getPluginClassName(int type) {
        return plugins.get(type);
    }

    /**
     * A null argument falls back to the stored context. When getConfigKey gives an empty key, the
     * properties are loaded plainly; otherwise the keyed loader is used. The returned wrapper is
     * always a new object.
     */
    public AimiSDKConfigData loadConfigData(Context context) {
        if (context==null) {
            context = this.context;
        }
        String configKey = ConfigFileUtils.getConfigKey(context);
        Map<String, String> configMap = null;
        if (AimiStringUtils.isEmpty(configKey)) {
            configMap = ConfigFileUtils.loadProperties(context, "aimi_config.properties");
        } else {
            configMap = ConfigFileUtils.loadPropertiesWithKey(context, "aimi_config.properties", configKey);
        }
        return new AimiSDKConfigData(configMap);
    }

    public Object createPlugin(int type) {
        if (!this.hasPlugin(type)) {
            Log.e(TAG, "The config of the "+TAG+" is not support plugin type:"+type);
            return null;
        }

        String className = this.getPluginClassName(type);
        Log.e(TAG, "The config of the "+TAG+" is="+className);
        try {
            Class<?> pluginClass = Class.forName(className);
            // Type 3 uses the no-argument constructor. Every other type needs a constructor taking
            // an Activity. Any failure, including the IllegalArgumentException thrown below, is
            // logged by one of the catches and yields null.
            if (type==3) {
                // 类型3的插件使用无参构造
                return pluginClass.getDeclaredConstructor().newInstance();
            }
            // The check is made on the stored context, but the constructor receives DralelinSdk's
            // context. Both must be Activities for this to work.
            if (context instanceof Activity) {
                return pluginClass.getDeclaredConstructor(Activity.class).newInstance(DralelinSdk.getInstance().getContext());
            } else {
                throw new IllegalArgumentException("传入的Context必须是Activity实例");
            }
        } catch (ClassNotFoundException e) { // 反射的类找不到
            e.printStackTrace();
            Log.e(TAG, "反射的类找不到 ClassNotFoundException ",e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "不存在Activity参数的构造方法", e);
        } catch (IllegalAccessException e) { // 构造方法访问权限不足
            Log.e(TAG, "构造方法访问权限不足", e);
        } catch (InstantiationException e) { // 类无法实例化（可能是抽象类）
            Log.e(TAG, "类无法实例化（可能是抽象类）", e);
        } catch (InvocationTargetException e) { // 构造方法内部抛出异常
            Log.e(TAG, "构造方法内部抛出异常", e);
        } catch (ClassCastException e) {
            Log.e(TAG, "传入的Context不是Activity类型", e);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "The config of the "+TAG+" is not support error", e);
        }

        return null;
    }

    /**
     * Returns the same configData it was given. It adds both channel entries only when both
     * meta-data values are non-empty; otherwise it logs, shows a short toast and leaves configData
     * unchanged.
     */
    public AimiSDKConfigData injectChannelInfo(Application application, AimiSDKConfigData configData) {
        String channelId = AimiMetaDataUtils.getApplicationMetaData(application, "dralelin_channelid");
        String channelName = AimiMetaDataUtils.getApplicationMetaData(application, "dralelin_channelname");
        Log.e(TAG, "channelId:"+channelId+",channelName:"+channelName);
        if (!AimiStringUtils.isEmpty(channelId) && !AimiStringUtils.isEmpty(channelName)) {

            configData.put("channelid", channelId);
            configData.put("channelname", channelName);

        }else{
            Log.e(TAG, "channelID"+"或者 "+"channelName"+" 不能为空 请检查！");
            Toast.makeText(application, "channelID"+"或者 "+"channelName"+" 不能为空 请检查！", Toast.LENGTH_SHORT).show();
        }
        return configData;
    }

    /**
     * Only checks that the plugin XML reads as non-empty text. It does not parse it, so malformed
     * XML still returns true.
     */
    public Boolean hasPluginConfig(Context context) {
        String configString = ConfigFileUtils.readText(context, "aimi_plugin_config.xml");
        if (AimiStringUtils.isEmpty(configString)) {
            return false;
        }
        return true;
    }
}
