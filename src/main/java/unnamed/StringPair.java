/*
 * Mutable holder of two public strings, both null until set.
 */
package unnamed;

public final class StringPair {
  public String first;
  public String second;
}
