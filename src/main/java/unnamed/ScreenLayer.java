package unnamed;

/**
 * Holds one content panel of type jo; nothing in this class sets it.
 */
public final class ScreenLayer extends it {
    public jo contentPanel;
}
