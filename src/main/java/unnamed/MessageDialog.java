/*
 * Builds a modal message box: a full-screen backdrop, a centred toast panel, a title and message
 * label, and one or two buttons. Every button gets the caller's listener and also a DismissAction,
 * so any button press closes the dialog. Layout is derived from the toast_area region's size and
 * centred in the design area. attachTo registers the dialog as the current one in DialogRegistry
 * and adds it to a stage; dismiss clears that registration only if this dialog is still current,
 * then removes it.
 */
package unnamed;

public final class MessageDialog extends Group {

	protected boolean closeOnTap = true;
	protected final BitmapFont headerFont = new BitmapFont(Gdx.files.resolveExternal("fonts/HelveticaNeueLTStd-Md-64.fnt"), Gdx.files.resolveExternal("fonts/HelveticaNeueLTStd-Md-64.png"));
	protected final BitmapFont bodyFont;
	private Image toastArea;
	private Image dialogBack;

	public MessageDialog(TextureAtlas atlas, String title, String message, String buttonText, ClickListener buttonListener) {
		// The short form passes null for the second button, so only one button is built.
		this(atlas, title, message, buttonText, buttonListener, null, null);
	} // end of alternate constructor

	public MessageDialog(TextureAtlas atlas, String title, String message, String buttonText, ClickListener buttonListener, String secondButtonText, ClickListener secondButtonListener) {
		// Each dialog loads its own header and body fonts from external files.
		this.bodyFont = new BitmapFont(Gdx.files.resolveExternal("fonts/HelveticaNeueLTStd-Md-32.fnt"), Gdx.files.resolveExternal("fonts/HelveticaNeueLTStd-Md-32.png"));
		this.toastArea = new Image(atlas.findRegion("toast_area"));
		this.toastArea.setColor(Palette.toastTint);
		this.dialogBack = new Image(atlas.findRegion("dialog_back"));
		// Sized to the whole design area so it covers everything behind the panel.
		this.dialogBack.setDimensions((float)SudokuScreen.designWidth, (float)SudokuScreen.designHeight);
		LabelStyle style;
		(style = new LabelStyle()).font = this.headerFont;
		Label titleLabel = new Label(title, style);
		titleLabel.clear();
		(style = new LabelStyle()).font = this.bodyFont;
		Label messageLabel = new Label(message, style);
		this.addActor(this.dialogBack);
		this.addActor(this.toastArea);
		this.addActor(titleLabel);
		this.addActor(messageLabel);
		Actor button = this.createButton(buttonText, buttonListener);
		this.addActor(button);
		Actor secondButton = null;
		// A second button appears only when both its text and listener are given.
		if (secondButtonText != null && secondButtonListener != null) {
			secondButton = this.createButton(secondButtonText, secondButtonListener);
			this.addActor(secondButton);
		}

		// The panel's size comes from the toast_area region; the title is centred 35 units below
		// its top edge and the message sits directly under the title.
		float width = this.toastArea.width;
		float height = this.toastArea.height;
		titleLabel.setPosition(width / 2.0F - titleLabel.width / 2.0F, height - 35.0F - titleLabel.height);
		messageLabel.setPosition(width / 2.0F - messageLabel.width / 2.0F, titleLabel.y - messageLabel.height);
		this.toastArea.setSize(width, height);
		this.setSize(width, height);
		// Centres the panel: with the 480 x 800 design size and a 400-wide panel, x = 240 - 200 =
		// 40.
		this.x = (float)(SudokuScreen.designWidth / 2) - width / 2.0F;
		this.y = (float)(SudokuScreen.designHeight / 2) - height / 2.0F;
		// The backdrop is a child, so offsetting it by -x, -y puts it at the stage origin and it
		// covers the full design area.
		this.dialogBack.setPosition(-this.x, -this.y);
		float buttonsWidth = button.width;
		if (secondButton != null) buttonsWidth += secondButton.width;
		// Centres the button row 35 above the bottom: for a 400-wide panel with buttons 100 and
		// 120 wide, the first goes at 200 - 110 - 5 = 85 and the second at 85 + 100 + 15 = 200.
		button.setPosition(this.width / 2.0F - buttonsWidth / 2.0F - 5.0F, 35.0F);
		if (secondButton != null) secondButton.setPosition(button.x + button.width + 15.0F, 35.0F);
	} // end of full constructor

	/**
	 * Builds a button as a group of a panel-coloured rectangle and a white label, padded by 30 in
	 * each dimension (15 per side), with the label centred.
	 */
	private Actor createButton(String text, ClickListener listener) {
		Color background = Palette.panelColor;
		Group group = new Group();
		RectangleActor backgroundActor = new RectangleActor(background);
		Color textColor = Color.WHITE;
		LabelStyle style = new LabelStyle();
		style.font = this.bodyFont;
		style.fontColor = textColor;
		Label label = new Label(text, style);
		float width = label.width + 30.0F;
		float height = label.height + 30.0F;
		backgroundActor.setSize(width, height);
		group.addActor(backgroundActor);
		group.addActor(label);
		group.setSize(width, height);
		label.setPosition(width / 2.0F - label.width / 2.0F, height / 2.0F - label.height / 2.0F);
		group.addListener(listener);
		// Added after the caller's listener, so every button also closes the dialog.
		group.addListener(new DismissAction(this));
		return group;
	}

	public final void attachTo(Stage stage) {
		DialogRegistry.setCurrent(this);
		stage.addActor(this);
	} // end of attachTo

	public final void dismiss() {
		DialogRegistry.clearIfCurrent(this);
		this.remove();
	} // end of dismiss
} // end of MessageDialog
