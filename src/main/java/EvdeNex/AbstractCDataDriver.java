package EvdeNex;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashSet;

/**
 * Base of the driver. Each instance registers itself with DriverManager when it is created, so the
 * instance that DriverManager's service loader makes is the one that serves connections.
 */
public abstract class AbstractCDataDriver implements Driver {

  /**
   * Every instance registers itself, so each further instance adds another entry to DriverManager.
   */
  protected AbstractCDataDriver() throws SQLException {
    DriverManager.registerDriver(this);
  }

  /**
   * Key validation: refuses a property name that is not in the known set, naming it.
   */
  protected static void addKnownName(HashSet<String> known, String name) throws SQLException {
    // The match is exact and case-sensitive, since HashSet.contains compares with equals.
    if (!known.contains(name))
      throw new SQLException("Unknown connection property: " + name);
  }
}
