package EvdeNex;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Helpers the driver uses while opening connections.
 */
public final class DriverSupport {

  private DriverSupport() {
  }

  /**
   * Returns the text of the named config file, or the URL's connection string itself when no such
   * file is found.
   */
  public static String loadConfig(String config) throws IOException {
    File file = ConnectionManager.getInstance().findConfig(config);
    // With no such file, the text is returned unchanged and read as the connection string itself.
    if (file == null)
      return config;
    // File contents are decoded as UTF-8.
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
  }

  public static ConnectionContext wrap(Connection connection) throws SQLException {
    // Under JDBC's Wrapper contract, this throws SQLException when the connection does not
    // implement ConnectionContext.
    return connection.unwrap(ConnectionContext.class);
  }

  /**
   * Returns an SQLException as it is and wraps any other exception, keeping its message and cause.
   */
  public static SQLException toSqlException(Exception e) {
    if (e instanceof SQLException)
      return (SQLException) e;
    // The original exception stays as the cause, so its stack trace is kept.
    return new SQLException(e.getMessage(), e);
  }
}
