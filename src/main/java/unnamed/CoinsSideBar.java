/*
 * A clickable group that shows the coins tag image with a two-line "Get coins!" caption and is
 * sized to the image. placeAt starts it just beyond the stage's right edge and slides it in to the
 * given point. startAnimation slides it back off to the right and then runs a CompletionAction.
 * Clicks go through CoinsButtonListener, which reads the activity field.
 */
package unnamed;

import android.app.Activity;

import java.util.Arrays;

public final class CoinsSideBar extends Group {
    private ClickListener listener = new CoinsButtonListener(this);
    /**
     * CoinsButtonListener and BuyCoinsTask read this to reach the UI thread.
     */
    final Activity activity;
    private Image coinsLabel;
    private Label topLabel;
    private Label bottomLabel;

    public CoinsSideBar(Activity activity) {
        this.activity = activity;
        coinsLabel = new Image(Assets.atlas.findRegion("get_coins_tag"));
        Image coinsLabel = this.coinsLabel;
        ColorPalette palette = Assets.palette;
        Color tagColor = (Color) palette.colors.get("getcoinstag");
        // A missing palette entry is only logged along with the known keys, and construction
        // continues.
        if (tagColor == null) {
            String knownColors = Arrays.toString(palette.colors.keySet().toArray());
            Gdx.app.error("colors", "Unknown color: getcoinstag in " + knownColors);
        }
        coinsLabel.setColor(tagColor);
        LabelStyle getCoinsLabelStyle = new LabelStyle();
        getCoinsLabelStyle.font = (BitmapFont)Assets.fontsBySize.get("20");
        topLabel = new Label("", getCoinsLabelStyle);
        bottomLabel = new Label("", getCoinsLabelStyle);
        topLabel.centerOrigin();
        bottomLabel.centerOrigin();
        // Places the two caption lines at the image's horizontal midpoint, 7 units above and 10
        // units below its vertical midpoint.
        topLabel.setPosition(coinsLabel.width/2, coinsLabel.height/2+7.0f);
        bottomLabel.setPosition(coinsLabel.width/2, coinsLabel.height/2-10.0f);
        topLabel.setText("Get");
        bottomLabel.setText("coins!");
        addActor(coinsLabel);
        addActor(topLabel);
        addActor(bottomLabel);
        width = coinsLabel.width;
        height = coinsLabel.height;
        addListener(listener);
    }

    public final void placeAt(float x, float y) {
        // Starts at the target y, offset past the stage's right edge by the group's width plus 10.
        setPosition(this.stage.width + width + 10, y);
        visible = true;
        MoveAction moveToStart = ActionFactory.moveTo(x, y, 0.7F, Quad.OUT);
        addAction(moveToStart);
    }

    public final void startAnimation() {
        // Keeps the current y and ends one image width beyond the stage's right edge.
        MoveAction moveToSide = ActionFactory.moveTo(stage.width + coinsLabel.width, y, 0.7F, Quad.IN);
        CompletionAction incGameCount = (CompletionAction)ActionFactory.obtain(CompletionAction.class);
        incGameCount.prepare();
        addAction(ActionFactory.sequence(moveToSide, incGameCount));
    }
}
