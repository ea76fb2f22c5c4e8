import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

/**
 * Does the host's part: opens a connection through DriverManager, runs one query and prints each
 * row. Usage: Query URL SQL [Key=Value ...]
 */
public class Query {

  public static void main(String[] args) throws Exception {
    Properties info = new Properties();
    // Arguments from index 2 on are Key=Value pairs, each split at its first '='. A value may
    // therefore contain '=' itself.
    for (int i = 2; i < args.length; i++) {
      int equals = args[i].indexOf('=');
      info.setProperty(args[i].substring(0, equals), args[i].substring(equals + 1));
    }
    try (Connection connection = DriverManager.getConnection(args[0], info);
        Statement statement = connection.createStatement();
        ResultSet rows = statement.executeQuery(args[1])) {
      int columns = rows.getMetaData().getColumnCount();
      while (rows.next()) {
        StringBuilder line = new StringBuilder();
        // JDBC columns count from 1. Columns are tab-separated, and a SQL NULL prints as the text
        // "null".
        for (int c = 1; c <= columns; c++) {
          line.append(c > 1 ? "\t" : "").append(rows.getString(c));
        }
        System.out.println(line);
      }
    }
  }
}
