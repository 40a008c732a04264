/*
 * Account types a UserAccount carries; fromJson falls back to UXV.
 */
package unnamed;

public enum AccountType {
    UXV, FB
}
