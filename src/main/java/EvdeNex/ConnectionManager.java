package EvdeNex;

import java.io.File;
import java.util.Hashtable;

/**
 * Finds named configs and creates the configs that connections are opened from.
 */
public final class ConnectionManager {

  /**
   * Created when the class loads. Every caller shares this one instance.
   */
  private static final ConnectionManager instance = new ConnectionManager();

  private ConnectionManager() {
  }

  public static ConnectionManager getInstance() {
    return instance;
  }

  /**
   * A named config is a file at the given path. Returns it, or null where there is none. It only
   * looks and throws nothing.
   */
  public File findConfig(String name) {
    // A relative name resolves against the working directory. A directory or a missing path gives
    // null.
    File file = new File(name);
    return file.isFile() ? file : null;
  }

  public ConnectionConfig createConfig(String source, String configData, Hashtable<String, Object> cs, Hashtable<String, Object> allProps) {
    return new ConnectionConfig(cs);
  }
}
