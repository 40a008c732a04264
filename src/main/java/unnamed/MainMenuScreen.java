/*
 * Builds and animates the main menu: a header with drop shadow and logo, a Play button, Practice
 * and Challenge buttons, a login strip and a coin side bar, all actors on one Stage sized from the
 * static viewport. The constructor places the three buttons below the visible area and the login
 * strip past its right edge. show() tweens them into view, and openScreen() tweens the buttons
 * back down before ScreenSwitchListener switches screens. Listeners created in field initialisers
 * receive this screen and read or write its package-private fields, such as profilePanel,
 * coinLabel and loginGroup. GameController.tweenManager drives every tween, and render() advances
 * it each frame.
 */
package unnamed;

import se.melnera.sudoku.SudokuAndFriendsApplication;

public final class MainMenuScreen implements Screen {

	/**
	 * Package-visible and not final: LoginSuccessTask reads it as the login strip's off-screen
	 * target, and together with viewportHeight it sizes the Stage.
	 */
	static int viewportWidth = 480;
	private static int viewportHeight = 800;

    public static final Color COLOR_PURPLE = new Color( 0.59375f, 0.3671875f, 0.46484375f, 1 );
    public static final Color COLOR_YELLOW = new Color( 0.88671875f, 0.83203125f, 0.16015625f, 1 );
	public static final Color COLOR_PINK = new Color ( 0.83984375f, 0.53125f, 0.69921875f, 1 );
	public static final Color COLOR_GREY = new Color(0.75f, 0.75f, 0.75f, 1.0f);

    /**
     * render's clear colour reads these three components directly, and COLOR_BLUE is built from
     * the same array, so both always match; 61 / 255 is about 0.239.
     */
    public static final float BLUE_RGB[] = new float[] { (61 / 255.0f), 0.7725490196078432f, 0.9019607843137255f };
	public static final Color COLOR_BLUE = new Color( BLUE_RGB[0], BLUE_RGB[1], BLUE_RGB[2], 1 );

	/**
	 * Both stay null until AvatarDecodeTask builds a profile panel for a signed-in user; show()
	 * reads coinLabel for a premium user.
	 */
	Actor profilePanel;
	Label	coinLabel;

    /**
     * Field initialisers run before the constructor body, so each listener already exists, holding
     * this screen, when the constructor attaches it to actors.
     */
    private final ClickListener playListener = new PlayClickListener(this);
	private final ClickListener loginListener = new LoginClickListener(this);
    final ClickListener logoutListener = new ProfileLogoutClickListener(this);
	final BytesCallback avatarListener = new ProfileAvatarCallback(this);
	final LoginDialogListener loginResultListener = new LoginListener(this);

	/**
	 * Resting y of the Play button; menuBottomY is the resting y of the Practice button. show()
	 * tweens the buttons to these values.
	 */
	private float playGroupY = 544;

    private float menuBottomY = 266;

    private final MainMenuChallengeClickListener challengeListener = new MainMenuChallengeClickListener(this,(byte) 0);
    private PracticeClickListener practiceListener = new PracticeClickListener(this,(byte) 0);

	final GameController game;
	public final TournamentListener tournamentListener;

	final Stage scene;
	BitmapFont largeFont;
	BitmapFont smallFont;
	private BitmapFont headerFont;
	private float margin;
	private Actor practiceButton;
	private Actor challengeButton;
	private float friendsY;
	private Actor playGroup;
	Actor loginGroup;

	CoinsSideBar coinsSideBar;

	public MainMenuScreen(GameController game, TextureAtlas atlas) {

		this.game = game;
		
		// Created before PlatformCore.setMatchListener registers it; ChallengeTask and
		// ShowPlayDialogTask later read it from this field.
		tournamentListener = new TournamentListener( game );
		
		scene = new Stage( viewportWidth, viewportHeight );
		scene.camera.translate( - scene.offsetX, - scene.offsetY );
		PlatformCore.setMatchListener(tournamentListener);
		
		//Initialize fonts
		largeFont = (BitmapFont) Assets.fontsBySize.get( "32" );
        // Assets.fontsBySize must already hold the "32" and "20" entries; a missing one makes the
        // getRegion call fail.
        largeFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear );
        smallFont = (BitmapFont) Assets.fontsBySize.get( "20" );
        smallFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear );
        // The header font's files are looked up through resolveExternal, so both must exist there.
        headerFont = new BitmapFont( Gdx.files.resolveExternal( "fonts/HelveticaNeueLTStd-Md-64.fnt" ), Gdx.files.resolveExternal( "fonts/HelveticaNeueLTStd-Md-64.png" ));

        //Initialize the root of scene
        Group rootNode = new Group();
        rootNode.setSize( scene.width, 100.0f );
        
		AtlasRegion logoRegion = atlas.findRegion( "logo" );
        AtlasRegion dropShadowRegion = atlas.findRegion( "drop_shadow" );

        Actor dropShadowBackground =  new RectangleActor(COLOR_PINK);
        // The pink strip starts at the shadow region's height and the shadow sits at y 0, so the
        // strip lies directly above it; both are 50 wider than the stage, and the group sits at y
        // 700.
        dropShadowBackground.setPosition( 0.0f, dropShadowRegion.getRegionHeight() );
        dropShadowBackground.setSize( scene.width + 50, 100.0f );
        rootNode.addActor( dropShadowBackground );
        
        //Initialize the drop shadow and add it to the header group
        Image dropShadow = new Image( new RegionDrawable( dropShadowRegion ));
        dropShadow.setSize( scene.width + 50, dropShadowRegion.getRegionHeight() );
        dropShadow.setPosition( 0.0f, 0.0f );
        rootNode.addActor( dropShadow );
        
        rootNode.setPosition( 0, 700.0f );
        rootNode.layout();
        scene.addActor( rootNode );
        
        Image logo = new Image(new RegionDrawable( logoRegion ));

        float totalWidth = scene.width;
        float logoWidth = logoRegion.width * 1;
        
        logo.setSize( logoWidth, logoRegion.height * 1 );
        // Centred horizontally: on a 480-wide stage a 200-wide logo gets x = 240 - 100 = 140; y
        // 712 is 12 above the header group's base.
        logo.setPosition(( totalWidth / 2 ) - ( logoWidth / 2 ), 700.0f + 12);
        
        scene.addActor( logo );
        
        // Half of 5% of the stage width: 480 * 0.05 / 2 = 12, which centres the 95%-wide menu
        // buttons ((480 - 456) / 2 = 12).
        margin = (float) (scene.width * 0.050000011920928955 / 2.0);
        practiceButton = buildMenuButton(atlas,"icon_singleplayer", "Practice","Singleplayer challenges",practiceListener);
        // Starting at minus twice its height keeps each button off the bottom edge until show()
        // tweens it up; with 108-high buttons that is y -216.
        practiceButton.setY( - practiceButton.getHeight() * 2 );

        challengeButton = buildMenuButton(atlas,"icon_friends", "Challenge a friend","Challenge friend in a battle",challengeListener);
        // Challenge rests one button height plus the margin above Practice: 266 + 108 + 12 = 386.
        friendsY = menuBottomY + practiceButton.getHeight() + margin;
        challengeButton.setY( - practiceButton.getHeight() * 2 );


        float buttonWidth = scene.width;
        // The Play button is 85% of the stage width (408 for 480) and as high as a menu button
        // (108).
        buttonWidth *= 85.0f / 100.0f;
		float buttonHeight = practiceButton.getHeight();
        
        AtlasRegion buttonRegion = atlas.findRegion( "play_button" );
        Image buttonBackground = new Image(new RegionDrawable( buttonRegion ));
        Group buttonGroup = new Group();
       
        buttonBackground.setColor( COLOR_YELLOW );
        LabelStyle headerStyle = new LabelStyle();
        headerStyle.font = headerFont;
        
  		Label buttonText = new Label( "Play!", headerStyle );

        buttonGroup.addActor( buttonBackground );
        buttonGroup.addActor( buttonText );
        // Centres the label within the Play group's box using the label's own measured size.
        buttonText.setPosition(( buttonWidth / 2 ) - ( buttonText.getWidth() / 2 ), ( buttonHeight / 2 ) - ( buttonText.getHeight() / 2 ));
        buttonGroup.setSize( buttonWidth, buttonHeight );
        buttonGroup.addListener( playListener );
        
        scene.addActor( buttonGroup );
        playGroup = buttonGroup;
        
        playGroup.setY( - practiceButton.getHeight() * 2 );

        Group loginGroup = new Group();

		AtlasRegion logoBgR = atlas.findRegion("ux_logo_bg");
		Image logoBg = new Image(new RegionDrawable(logoBgR));
		logoBg.addListener(loginListener);

		AtlasRegion logoR = atlas.findRegion("ux_login_logo");
		Image logoImg = new Image(new RegionDrawable(logoR));

		// Scale is the logo region's width over the viewport width, e.g. 0.5 for a 240-wide
		// region; the background is viewport-wide with its height scaled by the same factor.
		float scale = (float) logoR.getRegionWidth() / viewportWidth;
		logoBg.setSize(viewportWidth, logoBgR.getRegionHeight() * scale);
		logoImg.setSize(logoR.getRegionWidth() * scale, logoR.getRegionHeight() * scale);

		LabelStyle loginStyle = new LabelStyle();
		loginStyle.font = largeFont;

		Label logoText = new Label("Login", loginStyle);
		// The label sits 20 units right of the logo, vertically centred on it.
		logoText.setPosition( logoImg.getX() + logoImg.getWidth() + 20, logoImg.getY() + logoImg.getHeight() / 2 - logoText.getHeight() / 2);

		loginGroup.addActor(logoBg);
		loginGroup.addActor(logoImg);
		loginGroup.addActor(logoText);
		loginGroup.addListener(loginListener);
		// Starts at x = viewportWidth, just past the right edge; fadeInLogin tweens it to 0 and
		// LoginSuccessTask back to here.
		loginGroup.setPosition(viewportWidth, 0);
		
		scene.addActor(loginGroup);
		
		this.loginGroup = loginGroup;
		
        coinsSideBar = new CoinsSideBar( SudokuAndFriendsApplication.getInstance() );
        scene.addActor( coinsSideBar );
        // The animation is restarted after every logout from the profile, in ProfileLogoutCallback.
        coinsSideBar.startAnimation();
	}
	
	/**
	 * Builds a 95%-wide, 108-high pink button of icon, title, description and arrow, attaches the
	 * listener, and adds it to the stage itself; callers only position the returned group.
	 */
	private Actor buildMenuButton(TextureAtlas atlas,String iconName, String header, String description,ClickListener listener) {
		float buttonWidth = scene.width * (95.0f / 100.0f);
		float buttonHeight = 108.0f;

		Group group = new Group();
		
		AtlasRegion iconRegion = atlas.findRegion(iconName);
        AtlasRegion arrowRegion = atlas.findRegion("white_arrow");
		

        group.setSize( buttonWidth, buttonHeight );

        Actor background =  new RectangleActor(COLOR_PINK);
        background.setSize( buttonWidth, buttonHeight );
        
        LabelStyle titleStyle = new LabelStyle();
        titleStyle.font = largeFont;
        
  		Label label = new Label( header, titleStyle );
  		
  		LabelStyle descriptionStyle = new LabelStyle();
        descriptionStyle.font = smallFont;
        
        Label shortDescription = new Label( description, descriptionStyle );
        
        Image icon = new Image(new RegionDrawable( iconRegion ));
        Image arrow = new Image(new RegionDrawable( arrowRegion ));
        

        group.addActor( background );
        group.addActor( icon );
        group.addActor( shortDescription );
        group.addActor( arrow );       
        group.addActor( label );
        
        final float margin = 54;

        // The icon is 68 square (108 - 40).
        icon.setSize( buttonHeight - 40, buttonHeight - 40 );
        // gap between the icon and the button edge
        float iconInset = margin - icon.getHeight() / 2;
        // iconInset = 54 - 34 = 20; 54 is half the 108 height, so the icon is vertically centred.
        icon.setPosition( iconInset, iconInset );

        // Title x = 2 * 20 + 68 = 108, its top 20 below the button top; the description sits 5
        // further right and 25 lower.
        label.setPosition((iconInset * 2 ) + icon.getWidth(), buttonHeight - 20 - label.getHeight());
        shortDescription.setPosition(icon.getWidth() + (iconInset * 2 ) + 5, buttonHeight - 20 - label.getHeight() - 25);
        
        // Right-aligned with the same 20 inset and centred on y 54.
        arrow.setPosition( buttonWidth - arrow.getWidth() - iconInset, margin - arrow.getHeight() / 2);
        
        background.setPosition( 0.0f, 0.0f );
        
        group.addListener( listener );

        this.scene.addActor( group );
        
        return group;
	}

	/**
	 * After a 1-second delay, slides the login strip toward (0, 0) over 0.5 seconds; show() calls
	 * it when there is no named user, and ProfileLogoutCallback calls it after logout.
	 */
	final void fadeInLogin() {

		Tween slideIn = TweenAnimation.to(this.loginGroup, 3, 0.5f)
				.target(0f, 0).ease(Quad.IN);
		Timeline timeline = Timeline.createSequence();
		timeline.beginParallel();
		timeline.delay(1f);
		timeline.push(slideIn);
		timeline.end();
		timeline.start(GameController.tweenManager);
	}

	@Override
	public final void show() {

		// Play is centred and drops to y 544 with a bounce after 0.5 s, Challenge starts after 0.2
		// s and Practice at once, so the buttons arrive staggered.
		TweenAnimation.to(this.playGroup, 3, 1f).target(
				(this.scene.width / 2) - (this.playGroup.getWidth() / 2), this.playGroupY)
				.delay(0.5f).ease(BounceEase.OUT).start(
						GameController.tweenManager);

		TweenAnimation.to(
				this.challengeButton, 3, 0.3f).target(this.margin, this.friendsY).delay(0.2f)
				.ease(Quad.OUT).start(GameController.tweenManager);

		TweenAnimation.to(
				this.practiceButton, 3, 0.3f).target(this.margin, this.menuBottomY)
				.ease(Quad.OUT).start(GameController.tweenManager);

		UserAccount user = PlatformCore.getUser();

		// A non-null, non-anonymous user gets no login strip; a null or anonymous user gets
		// fadeInLogin.
		if (user != null && !user.isAnonymous()) {

		} else {
			fadeInLogin();
		}

		// coinLabel exists only once AvatarDecodeTask has built the profile panel, so this path
		// depends on that having run.
		if (user != null && user.premium) {
			coinLabel.setText(Integer.toString(user.coins));
		}


		Gdx.input.reset();
		// The multiplexer asks BackKeyHandler first and the stage second; a back press is consumed
		// before the stage sees it.
		Gdx.input.setInputProcessor( new InputMultiplexer( new BackKeyHandler( this, game ), this.scene ));
	}

	@Override
	public final void hide() {

	}

	@Override
	public final void pause() {

	}

	@Override
	public final void resume() {


        // Restores entries saved through StateRegistry.saveState, such as the avatar image.
        StateRegistry.restoreAll();
	}

	@Override
	public final void render(float delta) {
		Gdx.gl.glClearColor( BLUE_RGB[ 0 ], BLUE_RGB[ 1 ], BLUE_RGB[ 2 ], 1 );
		// colour buffer bit
		Gdx.gl.glClear( 16384 );
		
		// The stage draws before the tween manager updates, so positions set by tweens show in the
		// next frame's draw.
		this.scene.act( delta );
		this.scene.draw();
		
		GameController.tweenManager.update(delta);

	}
	
	/**
	 * Play slides down after 0.4 s, Challenge after 0.2 s and Practice at once, each to minus
	 * twice the Play height. Only Play's tween switches screens, and it ends last (0.4 + 0.2 = 0.6
	 * s against 0.4 and 0.2).
	 */
	public final void openScreen(Screen screen)
    {
    	Tween slideOut = TweenAnimation.to( this.playGroup, 3, 0.2f ).target( this.margin, - this.playGroup.getHeight() * 2 ).delay(0.4f).ease(Quad.IN).start(GameController.tweenManager);
    	slideOut.setCallback(new ScreenSwitchListener(this, screen));
        slideOut.enableCallback();
        slideOut.start(GameController.tweenManager);
        
        (TweenAnimation.to( this.challengeButton, 3, 0.2f ).target( this.margin, - this.playGroup.getHeight() * 2 ).delay(0.2f).ease(Quad.IN)).start(GameController.tweenManager);
        (TweenAnimation.to( this.practiceButton, 3, 0.2f ).target( this.margin, - this.playGroup.getHeight() * 2 ).ease(Quad.IN)).start(GameController.tweenManager);        
    }
}
