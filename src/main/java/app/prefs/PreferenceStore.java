/*
 * Process-wide wrapper over Android SharedPreferences that reads and writes typed values in named
 * preference files. getPreferences opens each file once in private mode and caches it by name, and
 * getEditor caches one Editor per file the same way, so every put on a file reuses that editor.
 * put and get choose the typed SharedPreferences call from the runtime class of the value or the
 * default. Both handle String, Integer, Boolean, Float and Long.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;

/**
 * 保存配置文件控制类
 */

public class PreferenceStore {
  /**
   * The single shared instance; the suppression covers keeping a Context in a static field.
   */
  @SuppressLint("StaticFieldLeak")
  private static PreferenceStore instance;
  private String prefsName;
  /**
   * 上下文
   */
  private Context context;
  /**
   * ShareFerence对象的Map
   */
  private HashMap<String, SharedPreferences> preferencesCache;
  /**
   * 编辑器对象的Map
   */
  private HashMap<String, Editor> editorCache;

  /**
   * Constructs the preference store 构造参数
   *
   * @param context  the context
   * @param prefName the prefence file name
   */
  private PreferenceStore(Context context, String prefName) {
    this.context = context;
    prefsName = prefName;
    preferencesCache = new HashMap<>();
    editorCache = new HashMap<>();
  }

  /**
   * Created on the first call and kept, so the context and name from that first call stay in use,
   * and later calls get the same object.
   */
  public static PreferenceStore getInstance(Context context, String prefName) {
    if (instance == null) {
      instance = new PreferenceStore(context, prefName);
    }
    return instance;
  }

  /**
   * 返回Editor对象
   */
  private Editor getEditor(String name) {
    // The cached editor is shared by all puts to this file, and each put commits it before
    // returning.
    Editor editor = editorCache.get(name);
    if (editor == null) {
      editor = getPreferences(name)
          .edit();
      editorCache.put(name, editor);
    }

    return editor;
  }

  /**
   * Gets the preference
   *
   * @param name the name 返回SharedPreferences的Map的key
   * @return the preferences
   */
  private SharedPreferences getPreferences(String name) {
    SharedPreferences preferences = preferencesCache.get(name);
    if (preferences == null) {
      // MODE_PRIVATE restricts the file to this app.
      preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
      preferencesCache.put(name, preferences);
    }

    return preferences;
  }

  /**
   * 储存数据
   *
   * @param name  配置文件名
   * @param value 若为空则无效
   */
  public void put(String name, String key, Object value) {
    // A null value is dropped, so put cannot delete a key.
    if (null == value) {
      return;
    }
    // A primitive argument is autoboxed, so put(name, key, 5) sees "Integer" and calls putInt.
    String type = value.getClass()
        .getSimpleName();
    Editor editor = getEditor(name);
    if ("String".equals(type)) {
      editor.putString(key, (String) value);
    } else if ("Integer".equals(type)) {
      editor.putInt(key, (Integer) value);
    } else if ("Boolean".equals(type)) {
      editor.putBoolean(key, (Boolean) value);
    } else if ("Float".equals(type)) {
      editor.putFloat(key, (Float) value);
    } else if ("Long".equals(type)) {
      editor.putLong(key, (Long) value);
    }

    // commit writes synchronously on the calling thread; it also runs when no branch matched, and
    // then nothing new is stored.
    editor.commit();
  }

  /**
   * Get the  preference
   *
   * @param name   配置文件名
   * @param key    the key
   * @param defObj 默认值 若为空则返回null 只支持String、Integer、Boolean、Float、Long，其他类型返回null
   */
  public Object get(String name, String key, Object defObj) {
    if (null == defObj) {
      return null;
    }
    // The default's class picks the getter, so a default of 0 reads an int while 0L reads a long
    // for the same key.
    String type = defObj.getClass().getSimpleName();
    SharedPreferences prefs = getPreferences(name);
    if ("String".equals(type)) {
      return prefs.getString(key, (String) defObj);
    } else if ("Integer".equals(type)) {
      return prefs.getInt(key, (Integer) defObj);
    } else if ("Boolean".equals(type)) {
      return prefs.getBoolean(key, (Boolean) defObj);
    } else if ("Float".equals(type)) {
      return prefs.getFloat(key, (Float) defObj);
    } else if ("Long".equals(type)) {
      return prefs.getLong(key, (Long) defObj);
    }

    // Reached for any other default type, for example a Double.
    return null;
  }
}
