/*
 * Draws the actor as a filled rectangle in its colour, with alpha scaled by the parent alpha. It
 * pauses the sprite batch and draws through a shared shape painter. The painter copies the batch's
 * projection and transform, then translates to the actor's position and rotates by its rotation,
 * so the rectangle spans the local origin to (width, height). Blending is enabled only for this
 * draw, and the batch is begun again before returning.
 */
package unnamed;

import com.badlogic.gdx.graphics.GL10;

/**
 * An actor that draws a rect using shape renderer.
 */
public final class RectangleActor extends Actor {
    /**
     * Opaque yellow, used by the no-argument constructor.
     */
    private static final Color DEFAULT_COLOR = new Color(1, 1, 0, 1);
    /**
     * Static, so every instance shares one painter and its matrices, and each draw overwrites
     * them.
     */
    protected static final ShapePainter shapeRenderer = new ShapePainter();

    public RectangleActor() {
        setColor(DEFAULT_COLOR);
    }

    public RectangleActor(Color color) {
        setColor(color);
    }

    @Override
    public final void draw (DrawBatch batch, float parentAlpha) {
        // Ends the batch first because the painter issues its own draw calls; batch.begin at the
        // end restores the caller's state.
        batch.end();
        Color tint = this.color;
        Gdx.gl.glEnable(GL10.GL_BLEND);
        Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Multiplies alpha by parentAlpha, so 0.8 at parent alpha 0.5 draws at 0.4.
        shapeRenderer.color.set(tint.r, tint.g, tint.b, tint.a * parentAlpha);
        shapeRenderer.projection.set(batch.projection);
        // Each matrix change sets matrixDirty, which makes the check below end and restart the
        // painter so the new matrices take effect.
        shapeRenderer.matrixDirty = true;
        shapeRenderer.transform.set(batch.transform);
        shapeRenderer.matrixDirty = true;
        shapeRenderer.transform.translate(x, y);
        shapeRenderer.matrixDirty = true;
        shapeRenderer.begin(ShapeKind.Filled);
        // The rotation is applied after begin, so the dirty flag forces the restart below.
        shapeRenderer.transform.rotate(rotation);
        shapeRenderer.matrixDirty = true;
        ShapePainter renderer = shapeRenderer;
        float rectX = 0;
        float rectY = 0;
        float rectWidth = width;
        float rectHeight = height;
        // begin(ShapeKind.Filled) was called just above, so this check passes and the filled
        // branch runs.
        if (renderer.shapeType != ShapeKind.Filled && renderer.shapeType != ShapeKind.Line) {
            throw new RenderException("Must call begin(ShapeType.Filled) or begin(ShapeType.Line)");
        } else {
            if (renderer.matrixDirty) {
                ShapeKind shapeType = renderer.shapeType;
                renderer.end();
                renderer.begin(shapeType);
            }

            // Eight vertices covers the larger line case. If fewer remain in the buffer,
            // restarting the painter flushes it first.
            int numVertices = 8;
            if (renderer.renderer.getMaxVertices() - renderer.renderer.getNumVertices() < numVertices) {
                ShapeKind shapeType = renderer.shapeType;
                renderer.end();
                renderer.begin(shapeType);
            }

            if (renderer.shapeType == ShapeKind.Line) {
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX, rectY);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX + rectWidth, rectY);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX + rectWidth, rectY);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX + rectWidth, rectY + rectHeight);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX + rectWidth, rectY + rectHeight);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX, rectY + rectHeight);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX, rectY + rectHeight);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX, rectY);
            } else {
                // Emits two triangles, (0,0)-(w,0)-(w,h) and (w,h)-(0,h)-(0,0), in local
                // coordinates. A 10x20 actor yields corners (0,0), (10,0), (10,20) and (0,20).
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX, rectY);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX + rectWidth, rectY);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX + rectWidth, rectY + rectHeight);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX + rectWidth, rectY + rectHeight);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX, rectY + rectHeight);
                renderer.renderer.color(renderer.color.r, renderer.color.g, renderer.color.b, renderer.color.a);
                renderer.renderer.vertex(rectX, rectY);
            }

            // end flushes the queued vertices, after which blending is switched off and the batch
            // resumes.
            shapeRenderer.end();
            Gdx.gl.glDisable(GL10.GL_BLEND);
            batch.begin();
        }
    }
}
