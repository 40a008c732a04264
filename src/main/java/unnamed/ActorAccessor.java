package unnamed;

/**
 * Tween accessor for actors: 2 = y, 3 = x and y, 4 = scale, 5 = rotation, 9 = size,
 * 10 / 11 = a tile's highlight on / off (no values).
 */
public final class ActorAccessor {

    /** Reads the values of the given type into out and returns how many there are. */
    public int getValues(Object target, int type, float[] out) {
        // target must be an Actor for every type; 10 and 11 also need a Tile.
        Actor actor = (Actor) target;
        switch (type) {
            // out must hold at least as many slots as are returned: two for types 3, 4 and 9.
            case 2: out[0] = actor.y; return 1;
            case 3: out[0] = actor.x; out[1] = actor.y; return 2;
            case 4: out[0] = actor.scaleX; out[1] = actor.scaleY; return 2;
            case 5: out[0] = actor.rotation; return 1;
            case 9: out[0] = actor.width; out[1] = actor.height; return 2;
            // Highlight types carry no values; setValues switches the highlight.
            case 10: case 11: return 0;
            default: throw new IllegalArgumentException("Unknown tween type " + type);
        }
    }

    public void setValues(Object target, int type, float[] in) {
        Actor actor = (Actor) target;
        switch (type) {
            case 2: actor.setY(in[0]); break;
            case 3: actor.setPosition(in[0], in[1]); break;
            case 4: actor.setScale(in[0], in[1]); break;
            // Rotation is written to the field directly, with no setter.
            case 5: actor.rotation = in[0]; break;
            case 9: actor.setSize(in[0], in[1]); break;
            case 10: ((Tile) target).setHighlighted(true); break;
            case 11: ((Tile) target).setHighlighted(false); break;
            default: throw new IllegalArgumentException("Unknown tween type " + type);
        }
    }
}
