package unnamed;

/** Access to the input devices. */
public interface Input {

	/** Sets the {@link InputProcessor} that will receive all touch and key input events.
	 * @param processor the InputProcessor
	 */
	public void setInputProcessor(InputProcessor processor);

	public boolean isTouched();

	public boolean isKeyPressed(int key);
	
	public long getCurrentEventTime();

	/**
	 * MainMenuScreen calls this on show before installing its input processor.
	 */
	public void reset();
}
