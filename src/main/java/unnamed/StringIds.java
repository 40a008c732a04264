/*
 * Int constants that ConfirmDialog and InfoDialog pass to Button.setText(int), which treats them
 * as string resource ids.
 */
package unnamed;

public final class StringIds {
    public static final int cancelLabel = 2131034147;
    public static final int actionLabel = 2131034175;
    public static final int confirmLabel = 2131034146;
}
