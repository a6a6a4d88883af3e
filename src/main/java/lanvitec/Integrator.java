package lanvitec;

import java.util.ArrayList;

/** Steps its phases on a daemon thread of its own, telling its listeners every interval steps. */
public abstract class Integrator implements Runnable {
    public interface IntervalListener {
        void intervalAction();
    }

    protected final Simulation simulation;
    final ArrayList phases = new ArrayList(), listeners = new ArrayList();
    private int interval = 1, sleepPeriod = 10;
    private boolean doSleep = true, paused, halted;
    private Thread thread;

    public Integrator(Simulation sim) {
        simulation = sim;
        sim.integrators.add(this);
    }
    public void setInterval(int n) {
        interval = n;
    }
    public void setDoSleep(boolean b) {
        doSleep = b;
    }
    /** Milliseconds to sleep after each step. */
    public void setSleepPeriod(int ms) {
        sleepPeriod = ms;
    }
    public abstract void doStep();
    /** Recomputes what the steps need from the present coordinates. */
    public abstract void reset();

    boolean isRunning() {
        return thread != null;
    }
    public void start() {
        paused = false;
        halted = false;
        thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }
    public void run() {
        reset();  // the pair iterators are set only after the elements are joined
        try {
            for (int steps = 1; ; steps++) {
                synchronized (this) {
                    while (paused && !halted) wait();
                    if (halted) return;
                }
                doStep();
                if (steps % interval == 0) {
                    for (int i = 0; i < listeners.size(); i++) ((IntervalListener)listeners.get(i)).intervalAction();
                }
                if (doSleep) Thread.sleep(sleepPeriod);
            }
        } catch (InterruptedException e) {
        }
    }
    public synchronized void pause() {
        paused = true;
    }
    public synchronized void resume() {
        paused = false;
        notifyAll();
    }
    /** Stops the thread and waits for it to end. */
    public void halt() {
        if (thread == null) return;
        synchronized (this) {
            halted = true;
            notifyAll();
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
        }
        thread = null;
    }
}
