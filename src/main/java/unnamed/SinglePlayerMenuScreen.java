/*
 * Single-player difficulty menu. It has a header bar with a logo, then one row per difficulty from
 * Easy to Insane showing an icon or lock, a title, a solved count or unlock hint, a progress bar,
 * and lit or dim bulbs. Rows are built below the screen. Each show() discards them, rebuilds them
 * from the current profile, and tweens them up in order to stacked Y positions computed during the
 * build, then scales in every bulb. Clicks go to LevelButtonListener; the back key returns to the
 * main menu.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SinglePlayerMenuScreen implements Screen {
    final GameController controller;
    final TextureAtlas resources;
    final Stage scene;
    
    /**
     * Design size of the stage, set in the static block, which runs before any constructor reads
     * these fields.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Fraction of the scene width a row takes. The rest is split into left and right padding, and
     * that same padding is the vertical gap between rows.
     */
    private static float gapRatio;
    private final BitmapFont largeFont;
    private final BitmapFont smallFont;
    private final Color lockedColor;
    /**
     * Row layers currently on the stage, kept so show() can remove them before rebuilding.
     */
    private final ArrayList items;
    /**
     * Every bulb image made by createLevelButton, in creation order across all rows. show() tweens
     * each one from zero scale.
     */
    private ArrayList bulbs = new ArrayList();
	ScreenLayer easyLayer;
	ScreenLayer mediumLayer;
	ScreenLayer hardLayer;
	ScreenLayer crazyLayer;
	ScreenLayer insaneLayer;
	
	/* Animation variables. */
	float startY;
	/**
	 * Slide-in target Y of the rows below Easy, filled by createButtons. startY, Easy's target, is
	 * fixed there at 550.
	 */
	float mediumY;
	float hardY;
	float crazyY;
	float insaneY;

    public SinglePlayerMenuScreen(GameController controller, TextureAtlas resources) {
        this.controller = controller;
        this.resources = resources;
        this.items = new ArrayList(5);
        this.scene = new Stage(screenWidth, screenHeight);
        this.scene.camera.translate(-this.scene.offsetX, -this.scene.offsetY);
        this.largeFont = (BitmapFont)Assets.fontsBySize.get("32");
        // Linear filtering on the font textures smooths the glyphs when they are drawn scaled.
        this.largeFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        this.smallFont = (BitmapFont)Assets.fontsBySize.get("20");
        this.smallFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        this.lockedColor = new Color(0.48828125F, 0.30859375F, 0.37890625F, 1.0F);
        // Same header as the play screen: an accent backdrop over the drop shadow in a 100-high
        // group at y 700, 50 wider than the scene, with the logo centred above it at y 712.
        Group panel = new Group();
        float width = this.scene.width;
        float headerHeight = 100.0F;
        panel.setSize(width, headerHeight);
        TextureRegion logo = resources.findRegion("logo");
        TextureRegion dropShadow = resources.findRegion("drop_shadow");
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
        Image logoImage = new Image(new RegionDrawable(logo));
        float logoWidth = 1.0F * (float)logo.regionWidth;
        float logoHeight = 1.0F * (float)logo.regionHeight;
        logoImage.setSize(logoWidth, logoHeight);
        logoImage.setPosition(width / 2.0F - logoWidth / 2.0F, 712.0F);
        this.scene.addActor(logoImage);
        // The rows are built once here; show() removes and rebuilds them each time it runs.
        this.items.addAll(this.createButtons(resources));
    }

    /**
     * Builds one row for a difficulty, adds it to the stage and returns it, leaving its position
     * to the caller. The row is gapRatio of the scene width by 108 high; for example, 0.95 * 480 =
     * 456 wide on the 480 design width.
     */
    private ScreenLayer createLevelButton(TextureAtlas atlas, String name, PlayerProfile profile, Difficulty difficulty) {
        LevelProgress progress = profile.progress;
        float layerWidth = gapRatio * this.scene.width;
        float layerHeight = 108.0F;
        LevelButtonListener listener = new LevelButtonListener(this, this.controller.getAchievements().progress, difficulty);
        ScreenLayer layer = new ScreenLayer();
        Color backgroundColor;
        // Unlocked rows get the numbered icon region on the accent colour, at index ordinal + 1,
        // so Easy uses index 1. Locked rows get a 52x68 lock on the muted colour.
        if (progress.isUnlocked(difficulty)) {
            TextureRegion icon = atlas.findRegion("singleplayer_icon", difficulty.ordinal() + 1);
            backgroundColor = Palette.accent;
            layer.contentPanel = new Image(new RegionDrawable(icon));
            layer.contentPanel.setSize(68.0F, 68.0F);
        } else {
            TextureRegion lockIcon = atlas.findRegion("lock");
            backgroundColor = Palette.muted;
            layer.contentPanel = new Image(new RegionDrawable(lockIcon));
            layer.contentPanel.setSize(52.0F, 68.0F);
        }

        layer.setSize(layerWidth, layerHeight);
        Actor backgroundRect = new RectangleActor(backgroundColor);
        backgroundRect.setSize(layerWidth, layerHeight);
        LabelStyle titleStyle = new LabelStyle();
        titleStyle.font = this.largeFont;
        titleStyle.fontColor = Color.WHITE;
        Label titleLabel = new Label(name, titleStyle);
        LabelStyle subtitleStyle = new LabelStyle();
        subtitleStyle.font = this.smallFont;
        subtitleStyle.fontColor = Color.WHITE;
        String subtitleText;
        if (progress.isUnlocked(difficulty)) {
            int solved = profile.getStats(difficulty).solvedCount;
            // The subtitle reads, for example, "Solved: 3", or "None solved" at zero.
            if (solved > 0) {
                subtitleText = "Solved: " + Integer.toString(solved);
            } else {
                subtitleText = "None solved";
            }
        } else {
            // For a locked row, the hint names the previous difficulty and keeps %d for
            // String.format. A requirement of 2 on Hard gives " Earn 2 bulbs on Medium to
            // unlock!", including the leading space. A locked Easy falls to the default branch,
            // logs an error and ends up with an empty subtitle.
            int requirement = progress.getRequirement(difficulty);
            String tmpText = "";

            switch(difficulty) {
            case MEDIUM:
                tmpText = String.valueOf(tmpText) + " Earn %d bulb" + (requirement > 1 ? "s" : "") + " on Easy to unlock!";
                break;
            case HARD:
                tmpText = String.valueOf(tmpText) + " Earn %d bulb" + (requirement > 1 ? "s" : "") + " on Medium to unlock!";
                break;
            case CRAZY:
                tmpText = String.valueOf(tmpText) + " Earn %d bulb" + (requirement > 1 ? "s" : "") + " on Hard to unlock!";
                break;
            case INSANE:
                tmpText = String.valueOf(tmpText) + " Earn %d bulb" + (requirement > 1 ? "s" : "") + " on Crazy to unlock!";
                break;
            default:
               	Gdx.app.error("SinglePlayerMenuScreen",
	                    "Unknown difficulty level " + difficulty);
                break;
            }

            subtitleText = String.format(tmpText, requirement);
        }

        Label subtitleLabel = new Label(subtitleText, subtitleStyle);
        layer.addActor(backgroundRect);
        layer.addActor(layer.contentPanel);
        layer.addActor(titleLabel);
        layer.addActor(subtitleLabel);
        // Unlocked rows get a 10-high bar. The muted full-width track is added before the fill, so
        // the fill draws over it; for example, a fraction of 0.5 fills 228 of 456.
        if (progress.isUnlocked(difficulty)) {
            Actor progressFill = new RectangleActor(Palette.progress);
            Actor progressBarFill = new RectangleActor(Palette.muted);
            float fill = progress.progressFraction(difficulty, profile.getStats(difficulty).solvedCount);
            progressFill.setDimensions(fill * layerWidth, 10.0F);
            progressBarFill.setDimensions(layerWidth, 10.0F);
            layer.addActor(progressBarFill);
            layer.addActor(progressFill);
        } else {
            // Locked rows show only a full-width bar in the locked colour.
            Actor lockBar = new RectangleActor(this.lockedColor);
            lockBar.setDimensions(layerWidth, 10.0F);
            layer.addActor(lockBar);
        }

        // Centres the icon on x 54 within the row. A 68-wide icon goes to 34 - 34 + 20 = 20 and
        // the 52-wide lock to 34 - 26 + 20 = 28, both at y 20.
        float iconHalfWidth = layer.contentPanel.getWidth() / 2.0F;
        float localIconX = 34.0F - iconHalfWidth;
        float xOffset = 20.0F;
        layer.contentPanel.setPosition(localIconX + xOffset, 20.0F);
        // Title and subtitle are stacked as one block centred on the row's middle at 54. The
        // subtitle starts at 54 minus half their combined height, and the title sits directly on
        // top of it, both at x 108.
        float titleHeight = titleLabel.getHeight();
        float subtitleHeight = subtitleLabel.getHeight();
        float totalTextHeight = titleHeight + subtitleHeight + 0.0F;
        float midY = layerHeight / 2.0F;
        float halfTotalHeight = totalTextHeight / 2.0F;
        float subtitleY = midY - halfTotalHeight;
        float textX = 108.0F;
        subtitleLabel.setPosition(textX, subtitleY);
        titleLabel.setPosition(textX, subtitleHeight + subtitleLabel.getY() + 0.0F);
        // Bulbs are right-aligned to end 55 before the row's right edge, one per stage, with no
        // spacing. For example, 3 stages of 30-wide bulbs start at 456 - 55 - 90 = 311, so the
        // bulbs sit at 311, 341 and 371.
        if (progress.isUnlocked(difficulty)) {
            TextureRegion bulbIcon = atlas.findRegion("bulb");
            TextureRegion dimBulbIcon = atlas.findRegion("bulb_dark");
            float bulbWidth = bulbIcon.getRegionWidth();
            float bulbHeight = bulbIcon.getRegionHeight();
            float bulbsToShow = LevelProgress.getStageCount();
            int currentProgress = progress.stageOf(difficulty);
            float offsetX = layerWidth - 55.0F;
            float spacing = 0.0F;
            float bulbStartX = offsetX - (bulbWidth + spacing) * bulbsToShow;

            for(int i = 0; i < bulbsToShow; ++i) {
                Image bulbImage;
                // currentProgress counts down once per bulb, so the first stageOf(difficulty)
                // bulbs are lit and the rest use the dark region at half alpha. For example, stage
                // 1 of 3 gives lit, dim, dim.
                if (currentProgress > 0) {
                    bulbImage = new Image(new RegionDrawable(bulbIcon));
                } else {
                    bulbImage = new Image(new RegionDrawable(dimBulbIcon));
                    Color color = bulbImage.getColor();
                    color.set(color.r, color.g, color.b, 0.5F);
                    bulbImage.setColor(color);
                }

                float bulbX = (bulbWidth + spacing) * (float)i + bulbStartX;
                // Bulbs are centred vertically on the row's middle line at 54. The origin at their
                // centre makes the scale-in in show() grow from the middle.
                float bulbY = 54.0F - bulbHeight / 2.0F;
                bulbImage.setPosition(bulbX, bulbY);
                bulbImage.setOrigin(bulbWidth / 2.0F, bulbHeight / 2.0F);
                layer.addActor(bulbImage);
                this.bulbs.add(bulbImage);
                --currentProgress;
            }

            TextureRegion whiteArrowIcon = atlas.findRegion("white_arrow");
            Image whiteArrowImage = new Image(whiteArrowIcon);
            layer.addActor(whiteArrowImage);
            float arrowX = layerWidth - 40.0F;
            // The arrow sits 40 from the right edge. regionHeight / 2 is integer division, so an
            // odd height rounds down before centring.
            float arrowY = 54.0F - whiteArrowIcon.regionHeight / 2;
            whiteArrowImage.setPosition(arrowX, arrowY);
        }

        backgroundRect.setPosition(0.0F, 0.0F);
        // The listener is on the whole layer, so a click anywhere on the row, locked or not,
        // reaches LevelButtonListener.
        layer.addListener(listener);
        this.scene.addActor(layer);
        return layer;
    }

    /**
     * Builds the five rows in order, parks them all at minus two row heights (-216 for 108-high
     * rows) and computes their slide-in targets. The horizontal padding is half the unused width,
     * for example (1 - 0.95) * 480 / 2 = 12. Each row's target is the previous one minus that
     * padding and its own height, giving 550, 430, 310, 190 and 70.
     */
    private List createButtons(TextureAtlas resources) {
        ArrayList buttons = new ArrayList(5);
        PlayerProfile profile = this.controller.getAchievements();
        double availableWidth = this.scene.width;
        double paddingTotal = (1.0 - gapRatio) * availableWidth;
        float horizontalPadding = (float)paddingTotal / 2.0F;
        this.easyLayer = this.createLevelButton(resources, "Easy", profile, Difficulty.EASY);
        this.startY = 550.0F;
        float hiddenY = -easyLayer.getHeight() * 2.0F;
        easyLayer.setPosition(horizontalPadding, hiddenY);
        buttons.add(easyLayer);
        this.mediumLayer = this.createLevelButton(resources, "Medium", profile, Difficulty.MEDIUM);
        this.mediumY = startY - horizontalPadding - mediumLayer.getHeight();
        mediumLayer.setPosition(horizontalPadding, hiddenY);
        buttons.add(mediumLayer);
        this.hardLayer = this.createLevelButton(resources, "Hard", profile, Difficulty.HARD);
        this.hardY = mediumY - horizontalPadding - hardLayer.getHeight();
        hardLayer.setPosition(horizontalPadding, hiddenY);
        buttons.add(hardLayer);
        this.crazyLayer = this.createLevelButton(resources, "Crazy!", profile, Difficulty.CRAZY);
        this.crazyY = hardY - horizontalPadding - crazyLayer.getHeight();
        crazyLayer.setPosition(horizontalPadding, hiddenY);
        buttons.add(crazyLayer);
        this.insaneLayer = this.createLevelButton(resources, "Insane!", profile, Difficulty.INSANE);
        this.insaneY = crazyY - horizontalPadding - insaneLayer.getHeight();
        insaneLayer.setPosition(horizontalPadding, hiddenY);
        buttons.add(insaneLayer);
        return buttons;
    }

    @Override
    public void show() {
    	Gdx.input.reset();
        Gdx.input.setInputProcessor(new InputMultiplexer(new SinglePlayerMenuBackHandler(this, this.controller), this.scene));
        // The bulbs are cleared first because createButtons below appends the new ones; the
        // previous build's bulbs are removed from the stage along with their rows.
        this.bulbs.clear();
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            Actor item = (Actor)iterator.next();
            // Old rows are taken off the stage before new ones are built, so rows don't pile up
            // across calls.
            item.remove();
        }

        this.items.clear();
        // Rebuilding from the current profile makes the solved counts, unlocks and bulbs reflect
        // the latest recorded results.
        this.items.addAll(this.createButtons(this.resources));
        
        /* Animate it! */
        float targetX = easyLayer.getX();

        // Animate button
        TweenAnimation.to(easyLayer, 3, 0.3F).
                target(targetX, startY).ease(Quad.IN).
                start(GameController.tweenManager);
        // The rows rise with Quad.IN easing over 0.3 each, started 0.15 apart (Easy at 0, Insane
        // at 0.6). All keep x at the padding Easy was placed at.
        TweenAnimation.to(mediumLayer, 3, 0.3F). 
                target(targetX, mediumY)
                     .delay(0.15F).ease(Quad.IN).
                start(GameController.tweenManager);
        TweenAnimation.to(hardLayer, 3, 0.3F). 
        		target(targetX, hardY).
        		delay(0.3F).ease(Quad.IN).
        		start(GameController.tweenManager);
        TweenAnimation.to(crazyLayer, 3, 0.3F).
    	        target(targetX, crazyY).
        		delay(0.45F).ease(Quad.IN).
        		start(GameController.tweenManager);
        TweenAnimation.to(insaneLayer, 3, 0.3F). 
        		target(targetX, insaneY).
        		delay(0.6F).ease(Quad.IN).
        		start(GameController.tweenManager);
        
        // Animate bulbs
        for (int i = 0; i < bulbs.size(); i++) {
        	Image bulb = (Image) bulbs.get(i);
        	// Start each bulb at zero scale.
        	bulb.setScale(0F, 0F);
        	// Bulb i tweens toward 1, 1 from that zero scale after a delay of 1, with a duration
        	// of (i + 1) * 0.2. Durations therefore grow along the list: 0.2, 0.4, 0.6 and so on
        	// across all rows.
        	TweenAnimation.to(bulb, 4, (i+1)*0.2F). target(1F, 1F).delay(1F).start(GameController
        		      .tweenManager);
        }

    }

	@Override
	public void render(float dt) {
        // Each frame clears to the palette background, advances and draws the stage, then advances
        // the shared tween manager. Tween changes made here are therefore drawn on the next frame.
        Gdx.gl.glClearColor(Palette.background[0], Palette.background[1], Palette.background[2], 1.0F);
        Gdx.gl.glClear(16384);
        this.scene.act(dt);
        this.scene.draw();
        GameController.tweenManager.update(dt);
	}


    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public void dispose() {
        StateRegistry.reset();
    }

    static {
        // Static defaults: a 480x800 design stage with rows taking 95% of its width.
        screenWidth = 480;
        screenHeight = 800;
        gapRatio = 0.95F;
    }
    
}
