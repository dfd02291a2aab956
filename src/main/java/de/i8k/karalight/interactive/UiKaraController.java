/*
 * Runs the user's program on a thread it controls and pauses it after every command, so KaraFrame
 * can step or run it. The first command, issued on the thread that started main, finds that main
 * method, loads the mission and its first world, opens the frame and then parks that thread for
 * good. When the user presses Step or Run, assertRunningThread calls main again on a new thread.
 * That thread's commands act on the world's Bug, refresh the frame and then wait in block() for a
 * notify or for the delay to pass. Any thread other than the current controlled one is parked when
 * it issues a command.
 */
package de.i8k.karalight.interactive;

import de.i8k.karalight.KaraController;
import de.i8k.karalight.world.Bug;
import de.i8k.karalight.world.KaraException;
import de.i8k.karalight.world.World;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JOptionPane;

public class UiKaraController implements KaraController,WorldProvider{

	private Method controlledMethod = null;
	/**
	 * Null until the first Step or Run, and again after a restart or a failed command. A thread
	 * whose main returns keeps this set, so assertRunningThread starts no new run until a restart.
	 */
	private Thread controlledThread = null;

	public boolean isRunning() {
		return controlledThread != null;
	}

	World world = null;
	KaraFrame frame = null;

	private void init() {
		controlledMethod = getMainMethod();
		final Mission mission = new Mission(controlledMethod.getDeclaringClass().getSimpleName());
		final String initialWorld = mission.getFileFor(0);
		this.world = new World(initialWorld);
		this.frame = new KaraFrame(this, mission);
		endThread();
	}

	/**
	 * Waits on a private object that nothing else can reach, so the thread stays blocked unless
	 * interrupted, and then simply returns.
	 */
	private void endThread() {
		try {
			Object o = new Object();
			synchronized (o) {
				o.wait();
			}
		} catch (InterruptedException consumed) {
		}
	}

	public void assertRunningThread() {
		if (this.isRunning()) {
			return;
		}
		Runnable r = () -> {
			try {
				String[] params = new String[] {};
				controlledMethod.invoke(null, new Object[] { params });
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException ite) {
				// the controlled program ended with an exception; show where, as Java would.
				ite.getCause().printStackTrace();
			}
			// A thread left over from before a restart must not end the new run.
			if (Thread.currentThread() == controlledThread) {
				frame.end();
			}
			frame.update();
		};
		controlledThread = new Thread(r);
		controlledThread.start();
	}

	@Override
	public void move() {
		run(Bug::move);
	}

	@Override
	public void turnRight() {
		run(Bug::turnRight);
	}

	@Override
	public void turnLeft() {
		run(Bug::turnLeft);
	}

	@Override
	public void pickLeaf() {
		run(Bug::pickLeaf);
	}

	@Override
	public void putLeaf() {
		run(Bug::putLeaf);
	}

	@Override
	public boolean isTreeLeft() {
		return check(Bug::isTreeLeft);
	}

	@Override
	public boolean isTreeRight() {
		return check(Bug::isTreeRight);
	}

	@Override
	public boolean isMushroomInFront() {
		return check(Bug::isMushroomInFront);
	}

	@Override
	public boolean isTreeInFront() {
		return check(Bug::isTreeInFront);
	}

	@Override
	public boolean isOnLeaf() {
		return check(Bug::isOnLeaf);
	}

	private void run(Consumer<Bug> bugMethodWithVoidReturn) {
		// Wraps the void command so that it shares check's pacing and error handling.
		check(b->{bugMethodWithVoidReturn.accept(b);return true;});
	}

	/**
	 * Both the command and the sensor paths go through here. A KaraException reports its message,
	 * stops the run and parks this thread, so the null return is normally not reached.
	 */
	private <T> T check(Function<Bug,T> bugMethodWithBooleanReturn) {
		guardingAssertions();
		try {
			T b = bugMethodWithBooleanReturn.apply(this.world.getKara());
			this.frame.update();
			block();
			return b;
		} catch (KaraException e) {
			JOptionPane.showMessageDialog(this.frame, e.getMessage(), "Fehler!", JOptionPane.ERROR_MESSAGE);
			this.frame.update();
			controlledThread=null;
			this.frame.end();
			endThread();
			return null;
		}
	}

	public static Method getMainMethod() {
		try {
			// The last stack frame is the bottom of this thread's stack, which on the main thread
			// is the class whose main started the program.
			StackTraceElement[] trace = Thread.currentThread().getStackTrace();
			String className = trace[trace.length - 1].getClassName();
			Class<?> clazz = Class.forName(className);
			return clazz.getDeclaredMethod("main", String[].class);
		} catch (Exception e) {
			System.out.println("Unable to find main method " + e.getMessage());
		}
		return null;
	}

	/**
	 * The old thread may still be waiting; once it wakes, its next command parks it because it is
	 * no longer controlledThread.
	 */
	public void restart(String filename) {
		this.controlledThread=null;
		this.world=new World(filename);
		this.delay=0;
		this.frame.update();
	}

	@Override
	public World getWorld() {
		return this.world;
	}

	@Override
	public void say(Object object) {
		guardingAssertions();
		this.world.getKara().say(object);
		this.frame.update();
		block();
	}

	private void guardingAssertions() {
		if (frame == null) {
			init();
		}
		// Catches threads from an earlier run after a restart; their next command never executes.
		if (Thread.currentThread() != controlledThread) {
			endThread();
		}
	}

	@Override
	public int askNumber(String string) {
		guardingAssertions();
		Integer number = null;
		// showInputDialog returns null on cancel and parseInt throws for it, so cancel or text
		// such as "abc" asks again, while "12" returns 12.
		while (number == null) {
			String s = JOptionPane.showInputDialog(string);
			try {
				number = Integer.parseInt(s);
			} catch (Exception e) {
				// try again.
			}
		}
		this.frame.update();
		block();
		return number;
	}

	
	private int delay=0;
	
	public void setDelay(int delay) {
		this.delay=delay;
	}
	
	/**
	 * With delay 0 this waits until KaraFrame's proceed notifies. Otherwise it waits at most delay
	 * ms, for example 400 ms per command at the slider's starting value, and a notify ends the
	 * wait early.
	 */
	public void block() {
		synchronized (this) {
			try {
				if (delay==0)
					wait();
				else wait(delay);
			} catch (InterruptedException nothing) {
			}
		}
	}

}
