/*
 * Play screen that draws the shared header bar and logo, wires the placement and selection
 * handlers, and routes back presses to a save-and-quit handler. When the board is reported ready,
 * it runs the solved sequence: the tiles and candidate panel tween away, the cells spin, and a
 * congratulation dialog slides in. That dialog's OK button records the solve and returns to the
 * menu.
 */
package unnamed;

public final class GamePlayScreen extends SudokuScreen {

    public GamePlayScreen(GameController controller, TextureAtlas atlas) {
        super(controller,atlas);
    }

    @Override
    protected final Actor createBoardBackground(TextureAtlas atlas) {
        // The header is a 100-high group placed at y 700. The accent backdrop sits on top of the
        // drop shadow, and both extend 50 past the scene width.
        Group panel = new Group();
        float width = this.scene.width;
        float headerHeight = 100.0F;
        panel.setSize(width, headerHeight);
        TextureRegion logo = atlas.findRegion("logo");
        TextureRegion dropShadow = atlas.findRegion("drop_shadow");
        Actor backdrop = new RectangleActor(Palette.accent);
        backdrop.setPosition(0.0F, dropShadow.getRegionHeight());
        backdrop.setSize(width + 50.0F, headerHeight);
        panel.addActor(backdrop);
        Image shadowImage = new Image(new RegionDrawable(dropShadow));
        shadowImage.setSize(width + 50.0F, dropShadow.getRegionHeight());
        shadowImage.setPosition(0.0F, 0.0F);
        panel.addActor(shadowImage);
        panel.setPosition(0.0F, 700.0F);
        panel.layout();
        this.scene.addActor(panel);
        overlay = new Image(new RegionDrawable(logo));
        float logoWidth = 1.0F * (float) logo.regionWidth;
        float logoHeight = 1.0F * (float) logo.regionHeight;
        overlay.setSize(logoWidth, logoHeight);
        // Centres the logo horizontally. For example, a 200-wide logo on a 480-wide scene lands at
        // x 140, and y 712 puts it 12 above the panel's origin.
        overlay.setPosition(width / 2.0F - logoWidth / 2.0F, 712.0F);
        this.scene.addActor(overlay);

        return panel;
    }

    @Override
    protected final void onBoardReady() {
    	animating = true;
		for (int i = 0; i < digitCells.length; i++) {
			Tile thisCell = digitCells[i];
			if (thisCell != null) {
	            // Each digit tile tweens to -1.5 times the design height after a random delay
	            // below 0.5, so the tiles leave at staggered times. Empty slots are skipped.
	            TweenAnimation.to(thisCell, 2, 1F).
	            target(-SudokuScreen.designHeight * 1.5f).
	            delay((float) Math.random() * 0.5f).start(GameController.tweenManager);
			}
        }
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				Tile thisCell = cells[i][j];
				thisCell.setOrigin(thisCell.getHeight()/2, thisCell.getWidth()/2);
				// The rotation delay grows with i * j. It is 0 for the whole first row and column,
				// and 0.03 * 64 = 1.92 for the last corner cell.
				thisCell.animateRotate(0.03f * (i * j));
			}
		}
    	TweenAnimation.to(candidatePanel, 2, 1F).target(
        		-SudokuScreen.designHeight * 1.5f).delay(
        				(float) Math.random() * 0.5f).start(GameController.tweenManager);
    	
    	final MessageDialog dialog = new MessageDialog(this.assets, "Great!", "You solved it!", "OK", new SolvedListener(this));
    	float targetY = dialog.getY();
    	// The dialog is moved to 1.5 times the design height, then tweened back over 0.6 to the Y
    	// it was built at, starting after a delay of 2.7.
    	dialog.setY(SudokuScreen.designHeight * 1.5f);
        dialog.attachTo(this.scene);
        TweenAnimation tween = TweenAnimation.to(dialog, 2, 0.6F).target(targetY).delay(2.7F).start(GameController.tweenManager);
        tween.setCallback(new ProgressListener(this));
        tween.resume();
	}

    @Override
    protected final PlacementHandler createCellListener() {
        return new PlacementHandler(this);
    }

    @Override
    protected final SelectionHandler createDigitTileListener() {
        return new SelectionHandler(this);
    }

    @Override
    protected final void initInput() {
    	Gdx.input.reset();
        // The back handler comes before the scene in the multiplexer, so it receives key events
        // first.
        Gdx.input.setInputProcessor(new InputMultiplexer(new GamePlayBackHandler(this, this.director), this.scene));
    }
}
