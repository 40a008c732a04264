package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the engine's drag and drop (obfuscated kl): drags the payload actor of a source under the
 * finger and delivers it to the drop target below.
 */
public class DragAndDrop {
	private final ArrayList<DropTarget> targets = new ArrayList<DropTarget>();
	private final HashMap<DragSource, DragListener> sourceListeners = new HashMap<DragSource, DragListener>();
	private float tapSquareSize = 8, dragActorX = 14, dragActorY = -20;
	private int button, activePointer = -1;
	private DragPayload payload;
	private DropTarget target;
	private boolean isValidTarget;

	/** Listens on the source actor (capture phase) and drags its payload once a touch leaves the tap square. */
	public void addSource(final DragSource source) {
		DragListener listener = new DragListener() {
			@Override
			public void dragStart(InputEvent event, float x, float y, int pointer) {
				if (activePointer != -1) return;
				payload = source.dragStart();
				if (payload == null) return;
				activePointer = pointer;
				Actor actor = payload.getDragActor();
				if (actor != null) source.getActor().getStage().addActor(actor);
			}

			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				if (payload == null || pointer != activePointer) return;
				dragTo(event.getStage(), event.getStageX(), event.getStageY());
			}

			@Override
			public void dragStop(InputEvent event, float x, float y, int pointer) {
				if (payload == null || pointer != activePointer) return;
				activePointer = -1;
				DragPayload dropped = payload;
				DropTarget last = target;
				boolean valid = isValidTarget;
				payload = null;
				target = null;
				isValidTarget = false;
				if (dropped.getDragActor() != null) dropped.getDragActor().remove();
				if (valid) last.drop(source, dropped);
				source.dragStop(event, x, y, pointer, valid ? last : null);
				if (last != null) last.reset();
			}
		};
		listener.setTapSquareSize(tapSquareSize);
		listener.setButton(button);
		source.getActor().addCaptureListener(listener);
		sourceListeners.put(source, listener);
	}

	private void dragTo(Stage stage, float stageX, float stageY) {
		Actor actor = payload.getDragActor();
		Actor hit;
		if (actor != null) {
			boolean touchable = actor.touchable;
			actor.touchable = false;
			hit = stage.hit(stageX, stageY);
			actor.touchable = touchable;
		} else hit = stage.hit(stageX, stageY);
		DropTarget newTarget = null;
		isValidTarget = false;
		for (DropTarget t : targets) {
			if (!t.getActor().isAscendantOf(hit)) continue;
			newTarget = t;
			Vector2 p = t.getActor().stageToLocalCoordinates(new Vector2(stageX, stageY));
			isValidTarget = t.drag(p.x, p.y);
			break;
		}
		if (newTarget != target) {
			if (target != null) target.reset();
			target = newTarget;
		}
		if (actor != null) actor.setPosition(stageX + dragActorX, stageY + dragActorY - actor.getHeight());
	}

	public void removeSource(DragSource source) {
		DragListener listener = sourceListeners.remove(source);
		if (listener != null) source.getActor().removeCaptureListener(listener);
	}

	public void addTarget(DropTarget target) {
		targets.add(target);
	}

	/** Offset of the drag actor from the finger: x to its left edge, y to its top edge. */
	public void setDragActorPosition(float dragActorX, float dragActorY) {
		this.dragActorX = dragActorX;
		this.dragActorY = dragActorY;
	}
}
