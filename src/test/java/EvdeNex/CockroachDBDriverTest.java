/*
 * Exercises the driver end to end through DriverManager against a server on localhost:26257. The
 * tests cover connecting and querying, which URL prefixes the driver accepts, settings taken from
 * a config file or from Properties, key validation and its opt-outs, property descriptions, and
 * session settings. Each test opens its own connections and closes them with try-with-resources.
 * The helpers supply root credentials and check that a connection can run SELECT 1.
 */
package EvdeNex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs against the stand-in server that stubs/cockroachdb.sh starts on localhost:26257.
 */
class CockroachDBDriverTest {

  /**
   * Kept apart from URL so the same entries can follow a "novalidation:" prefix.
   */
  private static final String SETTINGS = "Server=localhost;Port=26257;Database=postgres";
  private static final String URL = "jdbc:cockroachdb:" + SETTINGS;

  private static Properties credentials(String password) {
    Properties info = new Properties();
    info.setProperty("User", "root");
    info.setProperty("Password", password);
    return info;
  }

  private static Connection connect(String url) throws SQLException {
    return DriverManager.getConnection(url, credentials("root"));
  }

  private static void assertQueries(Connection connection) throws SQLException {
    try (Statement statement = connection.createStatement(); ResultSet rows = statement.executeQuery("SELECT 1")) {
      assertTrue(rows.next());
    }
  }

  /**
   * Names match exactly, including case and trailing spaces. A missing entry fails the test
   * instead of returning null.
   */
  private static DriverPropertyInfo find(DriverPropertyInfo[] infos, String name) {
    for (DriverPropertyInfo info : infos) {
      if (info.name.equals(name))
        return info;
    }
    throw new AssertionError("no property " + name);
  }

  @Test
  void connectsAndQueries() throws SQLException {
    try (Connection connection = connect(URL); Statement statement = connection.createStatement()) {
      statement.execute("CREATE TEMP TABLE fruit (id INT, name TEXT)");
      try (PreparedStatement insert = connection.prepareStatement("INSERT INTO fruit VALUES (?, ?)")) {
        insert.setInt(1, 1);
        insert.setString(2, "apple");
        insert.executeUpdate();
        insert.setInt(1, 2);
        insert.setString(2, "pear");
        insert.executeUpdate();
      }
      try (ResultSet rows = statement.executeQuery("SELECT id, name FROM fruit ORDER BY id")) {
        assertTrue(rows.next());
        assertEquals("apple", rows.getString("name"));
        assertTrue(rows.next());
        assertEquals(2, rows.getInt("id"));
        assertEquals("pear", rows.getString("name"));
        assertFalse(rows.next());
      }
      DatabaseMetaData meta = connection.getMetaData();
      // getURL must hand back the caller's URL unchanged, and the version is the driver's major
      // and minor joined by a dot, so "26.0" means major 26, minor 0.
      assertEquals(URL, meta.getURL());
      assertEquals("26.0", meta.getDriverVersion());
    }
  }

  @Test
  void acceptsOnlyItsUrls() throws SQLException {
    Driver driver = DriverManager.getDriver(URL);
    // Prefixes match regardless of case, and an extra segment between jdbc and the product name is
    // allowed.
    assertTrue(driver.acceptsURL("JDBC:CockroachDB:"));
    assertTrue(driver.acceptsURL("jdbc:CDATA:cockroachdb:x"));
    assertTrue(driver.acceptsURL("ODA:jdbc:cdata:cockroachdb:"));
    // "jdbc" is index 0 of productAliases, the base product, which is never a URL prefix.
    assertFalse(driver.acceptsURL("jdbc:jdbc:cockroachdb:"));
    assertFalse(driver.acceptsURL("jdbc:postgresql://localhost/postgres"));
    assertFalse(driver.acceptsURL(null));
    assertFalse(driver.acceptsURL(""));
    // System properties are JVM-wide, so finally clears this one even when an assertion fails,
    // keeping it out of other tests.
    System.setProperty("cdata.jdbc.useCDataPrefixOnly", "true");
    try {
      assertFalse(driver.acceptsURL("jdbc:cockroachdb:"));
      assertTrue(driver.acceptsURL("jdbc:cdata:cockroachdb:"));
    } finally {
      System.clearProperty("cdata.jdbc.useCDataPrefixOnly");
    }
  }

  @Test
  void connectsFromNamedConfigFile(@TempDir Path dir) throws Exception {
    Path file = dir.resolve("cockroach.conf");
    // The file mixes \n and \r\n line ends, which ConfigParser splits on alike. Properties carry a
    // wrong password, so connecting only succeeds if the file's values are used.
    Files.write(file, "Server=localhost\nPort=26257\r\nDatabase=postgres\nUser=root\nPassword=root\n".getBytes(StandardCharsets.UTF_8));
    // Both the explicit "config:" form and a bare file path are expected to load the file.
    for (String url : new String[] { "jdbc:cdata:cockroachdb:config:" + file, "jdbc:cockroachdb:" + file }) {
      try (Connection connection = DriverManager.getConnection(url, credentials("wrong"))) {
        assertQueries(connection);
      }
    }
  }

  @Test
  void aliasTakesSettingsFromProperties() throws SQLException {
    Properties info = credentials("root");
    info.setProperty("Server", "localhost");
    info.setProperty("Database", "postgres");
    // The alias URL holds no settings and Port is not given, so the port has to come from its
    // default of 26257.
    try (Connection connection = DriverManager.getConnection("oda:jdbc:cockroachdb:", info)) {
      assertQueries(connection);
    }
    DriverPropertyInfo[] infos = DriverManager.getDriver(URL).getPropertyInfo("oda:jdbc:cockroachdb:", null);
    // An alias template copies every definition row, so optional UseSSL appears too, with its
    // comma-separated choices split into an array.
    assertTrue(find(infos, "Server").required);
    assertArrayEquals(new String[] { "true", "false" }, find(infos, "UseSSL").choices);
  }

  @Test
  void refusesUnknownPropertiesUnlessValidationIsOff() throws SQLException {
    Properties info = credentials("root");
    info.setProperty("No Such_Key", "1");
    // The message is expected to name the key lowercased with its space and underscore dropped:
    // "No Such_Key" becomes "nosuchkey".
    SQLException fromProperties = assertThrows(SQLException.class, () -> DriverManager.getConnection(URL, info));
    assertTrue(fromProperties.getMessage().contains("nosuchkey"));
    SQLException fromUrl = assertThrows(SQLException.class, () -> connect(URL + ";Bogus=1"));
    assertTrue(fromUrl.getMessage().contains("bogus"));
    // An entry without "=" still becomes a key, with an empty value, so it is validated like any
    // other.
    SQLException bareEntry = assertThrows(SQLException.class, () -> connect(URL + ";junk"));
    assertTrue(bareEntry.getMessage().contains("junk"));
    try (Connection connection = connect("jdbc:cockroachdb:novalidation:" + SETTINGS + ";Bogus=1")) {
      assertQueries(connection);
    }
    Properties persisted = credentials("root");
    // A key with a leading underscore is expected to pass validation.
    persisted.setProperty("_persist_token", "x");
    try (Connection connection = DriverManager.getConnection(URL, persisted)) {
      assertQueries(connection);
    }
  }

  @Test
  void describesProperties() throws SQLException {
    Driver driver = DriverManager.getDriver(URL);
    DriverPropertyInfo[] defaults = driver.getPropertyInfo("jdbc:cockroachdb:", new Properties());
    assertEquals("26257", find(defaults, "Port").value);
    // The expected names for User and Password end in a space, and find compares exactly.
    find(defaults, "User ");
    find(defaults, "Password ");
    Properties info = new Properties();
    info.setProperty("server", "db.example");
    info.setProperty("port", "999");
    // The URL's port=1234 is expected to win over Properties' 999, while server, absent from the
    // URL, comes from lowercase Properties keys.
    DriverPropertyInfo[] given = driver.getPropertyInfo("jdbc:cockroachdb:port=1234", info);
    assertEquals("db.example", find(given, "Server").value);
    assertEquals("1234", find(given, "Port").value);
  }

  @Test
  void appliesSessionSettingsFromUrl() throws SQLException {
    try (Connection connection = connect(URL); Statement statement = connection.createStatement()) {
      // A writable connection creates the table first, so the later INSERT fails only because of
      // Readonly. IF NOT EXISTS lets the test run again.
      statement.execute("CREATE TABLE IF NOT EXISTS readonly_probe (id INT)");
    }
    try (Connection connection = connect(URL + ";Readonly=true"); Statement statement = connection.createStatement()) {
      assertThrows(SQLException.class, () -> statement.executeUpdate("INSERT INTO readonly_probe VALUES (1)"));
    }
    try (Connection connection = connect(URL + ";Timeout=1"); Statement statement = connection.createStatement()) {
      // Timeout=1 becomes a one-second socketTimeout, which pg_sleep(3) outlasts.
      assertThrows(SQLException.class, () -> statement.execute("SELECT pg_sleep(3)"));
    }
    // UseSSL=true becomes sslmode "require", and the connection attempt is expected to fail.
    assertThrows(SQLException.class, () -> connect(URL + ";UseSSL=true"));
  }
}
