package unnamed;

/**
 * Modal message box with a title, a body and one or two buttons, centred on the design screen.
 */
public final class MessageDialog extends it {

	protected boolean closeOnTap = true;
	protected final BitmapFont headerFont = new BitmapFont(Gdx.files.b("fonts/HelveticaNeueLTStd-Md-64.fnt"), Gdx.files.b("fonts/HelveticaNeueLTStd-Md-64.png"));
	protected final BitmapFont bodyFont;
	private jo toastArea;
	private jo dialogBack;

	public MessageDialog(TextureAtlas atlas, String title, String message, String buttonText, kk buttonListener) {
		this(atlas, title, message, buttonText, buttonListener, (String)null, (kk)null);
	} // end of alternate constructor

	public MessageDialog(TextureAtlas atlas, String title, String message, String buttonText, kk buttonListener, String secondButtonText, kk secondButtonListener) {
		this.headerFont.a();
		this.bodyFont = new BitmapFont(Gdx.files.b("fonts/HelveticaNeueLTStd-Md-32.fnt"), Gdx.files.b("fonts/HelveticaNeueLTStd-Md-32.png"));
		this.toastArea = new jo(atlas.a("toast_area"));
		this.toastArea.a(Palette.toastTint);
		this.dialogBack = new jo(atlas.a("dialog_back"));
		// The backdrop covers the whole design area so taps outside the toast still reach the
		// dialog.
		this.dialogBack.d((float)SudokuScreen.designWidth, (float)SudokuScreen.designHeight);
		jq style;
		(style = new jq()).a = this.headerFont;
		jp titleLabel = new jp(title, style);
		titleLabel.r();
		(style = new jq()).a = this.bodyFont;
		jp messageLabel = new jp(message, style);
		this.c(this.dialogBack);
		this.c(this.toastArea);
		this.c(titleLabel);
		this.c(messageLabel);
		iq button = this.createButton(buttonText, buttonListener);
		this.c(button);
		iq secondButton = null;
		// The second button is only added when both its text and its listener are given.
		if (secondButtonText != null && secondButtonListener != null) {
			secondButton = this.createButton(secondButtonText, secondButtonListener);
			this.c(secondButton);
		}

		float width = this.toastArea.h;
		float height = this.toastArea.i_2;
		// Title is centred 35 px below the top; the message sits directly under it.
		titleLabel.a(width / 2.0F - titleLabel.h / 2.0F, height - 35.0F - titleLabel.i_2);
		messageLabel.a(width / 2.0F - messageLabel.h / 2.0F, titleLabel.g - messageLabel.i_2);
		this.toastArea.c(width, height);
		this.c(width, height);
		// Centres the dialog. With a 400-wide toast: 240 - 200 gives x = 40.
		this.f = (float)(SudokuScreen.designWidth / 2) - width / 2.0F;
		this.g = (float)(SudokuScreen.designHeight / 2) - height / 2.0F;
		// Offset by minus the dialog position so the backdrop still starts at the screen origin.
		this.dialogBack.a(-this.f, -this.g);
		float buttonsWidth = button.h;
		if (secondButton != null) buttonsWidth += secondButton.h;
		// Button row is centred as a pair, 35 px above the bottom, with a 15 px gap between
		// buttons.
		button.a(this.h / 2.0F - buttonsWidth / 2.0F - 5.0F, 35.0F);
		if (secondButton != null) secondButton.a(button.f + button.h + 15.0F, 35.0F);
	} // end of full constructor

	private iq createButton(String text, kk listener) {
		Color background = Palette.panelColor;
		it group = new it();
		RectangleActor backgroundActor = new RectangleActor(background);
		Color textColor = Color.b;
		jq style = new jq();
		style.a = this.bodyFont;
		style.b = textColor;
		jp label = new jp(text, style);
		// Button size is the label plus 15 px of padding on every side.
		float width = label.h + 30.0F;
		float height = label.i_2 + 30.0F;
		backgroundActor.c(width, height);
		group.c(backgroundActor);
		group.c(label);
		group.c(width, height);
		label.a(width / 2.0F - label.h / 2.0F, height / 2.0F - label.i_2 / 2.0F);
		group.a(listener);
		// Every button also closes the dialog after its own listener.
		group.a(new DismissAction(this));
		return group;
	}

	public final void attachTo(iy stage) {
		// Registered as current before being shown; dismiss undoes this only if the dialog is
		// still current.
		ControllerRegistry.setCurrent(this);
		stage.a(this);
	} // end of attachTo

	public final void dismiss() {
		ControllerRegistry.clearIfCurrent(this);
		this.a();
	} // end of dismiss
} // end of MessageDialog
