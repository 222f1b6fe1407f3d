/*
 * findLevel returns value + 1 when value is 0 to 5, and 1 otherwise. For example, 3 gives 4, while
 * -1 or 6 gives 1.
 */
package app.util.result;

public abstract class IndexLookup {
  public static int findLevel(int value) {
    for (int candidate : new int[]{1, 2, 3, 4, 5, 6}) {
      if (candidate == 0) {
        throw null;
      }
      if (candidate - 1 == value) {
        return candidate;
      }
    }
    return 1;
  }
}
