package EvdeNex;

import java.sql.Driver;
import java.util.Properties;

/**
 * What the driver tells a new connection: the driver that opened it, the caller's normalised
 * properties and the caller's own URL.
 */
public interface ConnectionContext {

  void initialize(Driver driver, Properties info);

  /**
   * The URL as the caller gave it, which getURL then reports.
   */
  void setUrl(String url);
}
