package EvdeNex;

import java.util.Hashtable;

/**
 * Parses a connection string "Key=Value;Key2=Value2". Line breaks separate entries too, so a
 * config file may hold one setting a line.
 */
public final class ConfigParser {

  private ConfigParser() {
  }

  /**
   * Keys keep their case. Blank entries are skipped, and an entry without "=" becomes a key with an
   * empty value.
   */
  public static Hashtable<String, String> parse(String text) {
    Hashtable<String, String> settings = new Hashtable<String, String>();
    // A "\r\n" pair yields an empty entry between its two characters, which is skipped below.
    for (String entry : text.split("[;\\r\\n]")) {
      entry = entry.trim();
      if (entry.isEmpty())
        continue;
      int equals = entry.indexOf('=');
      if (equals < 0)
        settings.put(entry, "");
      else
        settings.put(entry.substring(0, equals).trim(), entry.substring(equals + 1));
    }
    return settings;
  }
}
