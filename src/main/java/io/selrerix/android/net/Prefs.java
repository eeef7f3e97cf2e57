package io.selrerix.android.net;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
  public static int nextSequence()
  {
    ++sequence;
    if (sequence == Integer.MAX_VALUE)
      sequence = 1;
    StringBuilder buf = new StringBuilder(strings[0]);
    buf.append(sequence);
    buf.toString();
    Logger.debug();
    return sequence;
  }

  public static int getInt(Context ctx, String key, int defValue)
  {
    getPrefs(ctx);
    return prefs.getInt(key, defValue);
  }

  public static long getLong(Context ctx, String key, long defValue)
  {
    getPrefs(ctx);
    return prefs.getLong(key, defValue);
  }

  private static SharedPreferences getPrefs(Context context)
  {
    if (null == prefs)
      prefs = context.getSharedPreferences(strings[1], 0);
    return prefs;
  }

  public static String getString(Context ctx, String key, String defValue)
  {
    getPrefs(ctx);
    return prefs.getString(key, defValue);
  }

  public static void putBoolean(Context ctx, String key, boolean value)
  {
    SharedPreferences sharedPrefs = getPrefs(ctx);
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putBoolean(key, value);
    editor.commit();
  }

  public static void putInt(Context ctx, String key, int value)
  {
    SharedPreferences sharedPrefs = getPrefs(ctx);
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putInt(key, value);
    editor.commit();
  }

  public static void putLong(Context ctx, String key, long value)
  {
    SharedPreferences sharedPrefs = getPrefs(ctx);
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putLong(key, value);
    editor.commit();
  }

  public static void putString(Context ctx, String key, String value)
  {
    SharedPreferences sharedPrefs = getPrefs(ctx);
    SharedPreferences.Editor editor = sharedPrefs.edit();
    editor.putString(key, value);
    editor.commit();
  }

  public static boolean getBoolean(Context ctx, String key, boolean defValue)
  {
    getPrefs(ctx);
    try {
      defValue = prefs.getBoolean(key, defValue);
    } catch (Exception unused) {
      Logger.error();
    }
    return defValue;
  }

  private static SharedPreferences prefs = null;
  static int sequence = 100;
  private static final String[] strings;

  static {
    String[] encoded = { "", "" };
    String[] decoded = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++)
      decoded[n] = decode(encoded[n]);
    strings = decoded;
  }

  // Decodes a string obfuscated with a rolling five-value XOR key.
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 17;
        break;
      case 1:
        key = 20;
        break;
      case 2:
        key = 84;
        break;
      case 3:
        key = 64;
        break;
      default:
        key = 63;
        break;
      }
      chars[i] = (char) (key ^ chars[i]);
    }
    return new String(chars).intern();
  }
}
