package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the engine's stage (obfuscated iy): the root group, the camera, and the input processor that
 * maps touches from screen pixels (y down) to stage coordinates (y up), hit-tests and dispatches them.
 * The stage stretches over the whole view, so the letterbox offsets are 0.
 */
public class Stage extends InputAdapter {
	/** The camera's centre in stage coordinates; it starts at the middle of the stage. */
	public static final class Camera {
		public float x, y;

		public void translate(float dx, float dy) {
			x += dx;
			y += dy;
		}
	}

	private static final class TouchFocus {
		EventListener listener;
		Actor listenerActor, target;
		int pointer, button;
	}

	public final float width, height;
	public float offsetX, offsetY;
	public final Camera camera = new Camera();
	private final Group root = new Group();
	private final DrawBatch batch = new DrawBatch();
	private final ArrayList<TouchFocus> touchFocuses = new ArrayList<TouchFocus>();

	public Stage(float width, float height) {
		this.width = width;
		this.height = height;
		camera.x = width / 2;
		camera.y = height / 2;
		root.setStage(this);
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public Group getRoot() {
		return root;
	}

	public void act(float delta) {
		root.act(delta);
	}

	/** Visits the visible actors between batch begin and end; nothing is drawn. */
	public void draw() {
		if (!root.visible) return;
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	/** The topmost visible, touchable actor at the stage point, or null. */
	public Actor hit(float stageX, float stageY) {
		Vector2 p = root.parentToLocalCoordinates(new Vector2(stageX, stageY));
		return root.hit(p.x, p.y);
	}

	/** Screen pixels of the view (y down) to stage coordinates (y up). */
	public Vector2 screenToStageCoordinates(Vector2 v) {
		float viewWidth = Gdx.graphics.getWidth(), viewHeight = Gdx.graphics.getHeight();
		return v.set(v.x * width / viewWidth + camera.x - width / 2, (viewHeight - v.y) * height / viewHeight + camera.y - height / 2);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector2 p = screenToStageCoordinates(new Vector2(screenX, screenY));
		Actor target = hit(p.x, p.y);
		if (target == null) return false;
		return target.fire(event(InputEvent.Type.touchDown, p, pointer, button));
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return toFocuses(InputEvent.Type.touchDragged, screenToStageCoordinates(new Vector2(screenX, screenY)), pointer, 0);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return toFocuses(InputEvent.Type.touchUp, screenToStageCoordinates(new Vector2(screenX, screenY)), pointer, button);
	}

	/** Sends the event to each touch focus of the pointer (removed first on touchUp). */
	private boolean toFocuses(InputEvent.Type type, Vector2 p, int pointer, int button) {
		boolean any = false;
		for (TouchFocus focus : new ArrayList<TouchFocus>(touchFocuses)) {
			if (focus.pointer != pointer || !touchFocuses.contains(focus)) continue;
			any = true;
			if (type == InputEvent.Type.touchUp) touchFocuses.remove(focus);
			InputEvent event = event(type, p, pointer, type == InputEvent.Type.touchUp ? button : focus.button);
			event.setTarget(focus.target);
			event.setListenerActor(focus.listenerActor);
			focus.listener.handle(event);
		}
		return any;
	}

	private InputEvent event(InputEvent.Type type, Vector2 p, int pointer, int button) {
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStage(this);
		event.setStageX(p.x);
		event.setStageY(p.y);
		event.setPointer(pointer);
		event.setButton(button);
		return event;
	}

	/** Called by Actor.fire when a listener took a touchDown: it gets the drags and the release of that pointer. */
	void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
		TouchFocus focus = new TouchFocus();
		focus.listener = listener;
		focus.listenerActor = listenerActor;
		focus.target = target;
		focus.pointer = pointer;
		focus.button = button;
		touchFocuses.add(focus);
	}

	/** Ends every touch in progress with a touchUp far away from all actors, then clears the root. */
	public void clear() {
		Vector2 far = new Vector2(Integer.MIN_VALUE, Integer.MIN_VALUE);
		for (TouchFocus focus : new ArrayList<TouchFocus>(touchFocuses)) {
			if (!touchFocuses.remove(focus)) continue;
			InputEvent event = event(InputEvent.Type.touchUp, far, focus.pointer, focus.button);
			event.setTarget(focus.target);
			event.setListenerActor(focus.listenerActor);
			focus.listener.handle(event);
		}
		root.clear();
	}
}
