package EvdeNex;

/**
 * Cursor over property definition rows. Each row has seven text fields: 0 name, 1 type,
 * 2 category, 3 default, 4 choices (comma-separated), 5 description, 6 required ("true"/"false").
 * The cursor starts before the first row.
 */
public class PropertyDefinitions {

  private final String[][] rows;
  private int current = -1;

  public PropertyDefinitions(String[][] rows) {
    this.rows = rows;
  }

  /**
   * Moves to the next row and says whether there is one.
   */
  public boolean hasMore() {
    // Each call advances, so calling it twice skips a row. After it returns false, getField
    // throws.
    current++;
    return current < rows.length;
  }

  public String getField(int index) {
    // Before the first hasMore, current is -1 and this throws ArrayIndexOutOfBoundsException.
    return rows[current][index];
  }

  public boolean isRequired() {
    // Any text but "true", in any case, counts as not required.
    return getField(6).equalsIgnoreCase("true");
  }
}
