package unnamed;

/**
 * Holds one content panel of type Image; nothing in this class sets it.
 */
public final class ScreenLayer extends Group {
    public Image contentPanel;
}
