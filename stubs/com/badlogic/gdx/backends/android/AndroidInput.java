// Stand-in for the engine's Android input. Listens to the game view's touches and keys, queues them
// and hands them to the input processor at the start of the next frame, on the main thread.
// Touch coordinates are view pixels, y down. The back key is always taken from Android; if the game
// handles neither its down nor its up, the activity's default back action runs.
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.Input;
import unnamed.InputProcessor;

public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	private static final int KEY_DOWN = 0, KEY_UP = 1, KEY_TYPED = 2, TOUCH_DOWN = 3, TOUCH_UP = 4, TOUCH_DRAGGED = 5;
	private static final int MAX_POINTERS = 20;

	private static final class Event {
		final int kind, x, y, pointer, code;
		final long time;

		Event(int kind, int x, int y, int pointer, int code, long time) {
			this.kind = kind;
			this.x = x;
			this.y = y;
			this.pointer = pointer;
			this.code = code;
			this.time = time;
		}
	}

	private final AndroidApplication app;
	private final ArrayList<Event> queue = new ArrayList<Event>();
	private final boolean[] touched = new boolean[MAX_POINTERS];
	private final HashSet<Integer> pressedKeys = new HashSet<Integer>();
	private InputProcessor processor;
	private long currentEventTime;
	private boolean backDownHandled;

	AndroidInput(AndroidApplication app) {
		this.app = app;
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	/** Drops the processor, the events not yet delivered and the pressed pointers and keys. */
	@Override
	public void reset() {
		processor = null;
		synchronized (queue) {
			queue.clear();
		}
		java.util.Arrays.fill(touched, false);
		pressedKeys.clear();
		backDownHandled = false;
	}

	@Override
	public boolean isTouched() {
		for (boolean down : touched) {
			if (down) return true;
		}
		return false;
	}

	/** Whether the key is held; -1 asks for any key. */
	@Override
	public boolean isKeyPressed(int key) {
		return key == -1 ? !pressedKeys.isEmpty() : pressedKeys.contains(key);
	}

	/** Nanoseconds (uptime) of the event being delivered. */
	@Override
	public long getCurrentEventTime() {
		return currentEventTime;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		long time = event.getEventTime() * 1000000L;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			addTouch(TOUCH_DOWN, event, event.getActionIndex(), time);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			addTouch(TOUCH_UP, event, event.getActionIndex(), time);
			break;
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < event.getPointerCount(); i++) addTouch(TOUCH_UP, event, i, time);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) addTouch(TOUCH_DRAGGED, event, i, time);
			break;
		default:
			break;
		}
		return true;
	}

	private void addTouch(int kind, MotionEvent event, int index, long time) {
		int pointer = event.getPointerId(index);
		if (pointer < MAX_POINTERS) add(new Event(kind, (int) event.getX(index), (int) event.getY(index), pointer, 0, time));
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		long time = event.getEventTime() * 1000000L;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			add(new Event(KEY_DOWN, 0, 0, 0, keyCode, time));
			if (event.getUnicodeChar() != 0) add(new Event(KEY_TYPED, 0, 0, 0, event.getUnicodeChar(), time));
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			add(new Event(KEY_UP, 0, 0, 0, keyCode, time));
		}
		// Back is always consumed here. The engine passes it on to Android unless the game has
		// asked to catch it.
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	/** Queues a back press (key down and up), as the back key does. */
	void queueBack(long time) {
		add(new Event(KEY_DOWN, 0, 0, 0, KeyEvent.KEYCODE_BACK, time));
		add(new Event(KEY_UP, 0, 0, 0, KeyEvent.KEYCODE_BACK, time));
	}

	private void add(Event event) {
		synchronized (queue) {
			queue.add(event);
		}
	}

	/** Delivers the queued events in order; a reset() by a processor drops the rest. */
	void processEvents() {
		while (true) {
			Event event;
			synchronized (queue) {
				if (queue.isEmpty()) return;
				event = queue.remove(0);
			}
			deliver(event);
		}
	}

	private void deliver(Event e) {
		currentEventTime = e.time;
		InputProcessor p = processor;
		switch (e.kind) {
		case KEY_DOWN:
			pressedKeys.add(e.code);
			boolean handled = p != null && p.keyDown(e.code);
			if (e.code == KeyEvent.KEYCODE_BACK) backDownHandled = handled;
			break;
		case KEY_UP:
			pressedKeys.remove(e.code);
			if (!(p != null && p.keyUp(e.code)) && e.code == KeyEvent.KEYCODE_BACK && !backDownHandled) app.backNotHandled();
			break;
		case KEY_TYPED:
			if (p != null) p.keyTyped((char) e.code);
			break;
		case TOUCH_DOWN:
			touched[e.pointer] = true;
			if (p != null) p.touchDown(e.x, e.y, e.pointer, 0);
			break;
		case TOUCH_UP:
			touched[e.pointer] = false;
			if (p != null) p.touchUp(e.x, e.y, e.pointer, 0);
			break;
		default:
			if (p != null) p.touchDragged(e.x, e.y, e.pointer);
			break;
		}
	}
}
