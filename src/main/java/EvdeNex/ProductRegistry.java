package EvdeNex;

import java.util.Arrays;

/**
 * Products the driver knows. Index 0 of productAliases is the base product and is never a URL
 * prefix; "oda" is the alias of the ODA template, as in "oda:jdbc:cockroachdb:...".
 */
public final class ProductRegistry {

  /**
   * Of the rows below, only UseSSL has choices and only it is optional, so only alias listings
   * show it.
   */
  public static final String[] productAliases = { "jdbc", "oda" };

  // One table serves both products: the driver copies only the required rows for the base
  // product, and every row for an alias template.
  private static final String[][] definitions = {
    { "Server", "string", "Connection", "localhost", "", "The host name or IP address of the server.", "true" },
    { "Port", "int", "Connection", "26257", "", "The port number of the CockroachDB server.", "true" },
    { "Database", "string", "Connection", "", "", "The name of the Cockroach database.", "true" },
    { "User", "string", "Authentication", "", "", "Specifies the authenticating user's user ID.", "true" },
    { "Password", "string", "Authentication", "", "", "Specifies the authenticating user's password.", "true" },
    { "UseSSL", "bool", "SSL", "false", "true,false", "Whether SSL is enabled.", "false" },
  };

  private ProductRegistry() {
  }

  /**
   * Returns a fresh cursor over the definitions of a known product, or null for any other name.
   */
  public static PropertyDefinitions find(String name) {
    // Only an exact, case-sensitive alias match counts. Any other name, null included, returns
    // null.
    if (!Arrays.asList(productAliases).contains(name))
      return null;
    // A new cursor on each call, since a cursor keeps its position. The rows themselves are
    // shared, not copied.
    return new PropertyDefinitions(definitions);
  }
}
