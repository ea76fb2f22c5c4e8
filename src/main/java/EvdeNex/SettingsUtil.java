package EvdeNex;

/**
 * Driver-wide settings, read from Java system properties on every call.
 */
public final class SettingsUtil {

  private SettingsUtil() {
  }

  public static String getSetting(String name, String defaultValue) {
    // Nothing is cached, so a property set or cleared takes effect on the next call.
    return System.getProperty(name, defaultValue);
  }

  /**
   * True when the connection-setting key names the given setting, ignoring case.
   */
  public static boolean isSetting(String settingName, String key) {
    // A null key gives false. settingName must not be null.
    return settingName.equalsIgnoreCase(key);
  }
}
