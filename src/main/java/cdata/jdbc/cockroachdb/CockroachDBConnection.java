package cdata.jdbc.cockroachdb;

import EvdeNex.ConnectionConfig;
import EvdeNex.ConnectionContext;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;
import org.postgresql.jdbc.PgConnection;
import org.postgresql.jdbc.PgDatabaseMetaData;
import org.postgresql.util.HostSpec;

/**
 * A connection to CockroachDB. CockroachDB speaks PostgreSQL's wire protocol, so the PostgreSQL
 * JDBC driver's connection does the protocol work.
 */
public class CockroachDBConnection extends PgConnection implements ConnectionContext {

  private Driver driver;
  private String url;
  private DatabaseMetaData metadata;

  public CockroachDBConnection(ConnectionConfig config) throws SQLException {
    // Keys are read in lowercase. A non-numeric port throws NumberFormatException, not
    // SQLException. The URL handed to PgConnection is not the caller's, and getURL reports the one
    // from setUrl instead.
    super(new HostSpec[] { new HostSpec(config.get("server", "localhost"), Integer.parseInt(config.get("port", "26257"))) },
        toPgProperties(config), "jdbc:postgresql:");
  }

  /**
   * UseSSL=true asks for an encrypted connection and false turns SSL off. Readonly=true makes the
   * session read-only, also in autocommit. Timeout is the seconds to wait for a server response.
   */
  private static Properties toPgProperties(ConnectionConfig config) {
    Properties props = new Properties();
    props.setProperty("user", config.get("user", ""));
    props.setProperty("password", config.get("password", ""));
    // PGDBNAME is the property key PgConnection reads for the database name.
    props.setProperty("PGDBNAME", config.get("database", ""));
    // Any UseSSL text other than "true", in any case, turns SSL off.
    props.setProperty("sslmode", Boolean.parseBoolean(config.get("usessl", "false")) ? "require" : "disable");
    props.setProperty("readOnly", config.get("readonly", "false"));
    props.setProperty("readOnlyMode", "always");
    // Given in seconds, with a default of 30.
    props.setProperty("socketTimeout", config.get("timeout", "30"));
    return props;
  }

  @Override
  public void initialize(Driver driver, Properties info) {
    this.driver = driver;
  }

  @Override
  public void setUrl(String url) {
    this.url = url;
  }

  @Override
  public String getURL() {
    // Null until setUrl is called.
    return url;
  }

  @Override
  public DatabaseMetaData getMetaData() throws SQLException {
    // Throws once the connection is closed, even when metadata is already cached.
    checkClosed();
    if (metadata != null)
      return metadata;
    metadata = new PgDatabaseMetaData(this) {
      @Override
      public String getDriverVersion() {
        // Uses the driver from initialize, which must run first. Major 26 and minor 0 give "26.0".
        return driver.getMajorVersion() + "." + driver.getMinorVersion();
      }

      @Override
      public int getDriverMajorVersion() {
        return driver.getMajorVersion();
      }

      @Override
      public int getDriverMinorVersion() {
        return driver.getMinorVersion();
      }
    };
    return metadata;
  }
}
