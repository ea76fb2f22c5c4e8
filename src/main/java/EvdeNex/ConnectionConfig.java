package EvdeNex;

import java.util.Hashtable;

/**
 * The settings a connection is opened with, keyed by lowercase name.
 */
public class ConnectionConfig {

  private final Hashtable<String, Object> settings;

  public ConnectionConfig(Hashtable<String, Object> settings) {
    // The table is kept, not copied, so later changes to it show here.
    this.settings = settings;
  }

  /**
   * Returns the named setting as text, or defaultValue when it is not set.
   */
  public String get(String name, String defaultValue) {
    // Only the lookup name is lowercased, so a key stored with capitals is never found.
    Object value = settings.get(name.toLowerCase());
    return value != null ? value.toString() : defaultValue;
  }
}
