package gallalix;

import java.util.ArrayList;

/**
 * Base class for objects with a list of observers. The list stays null while it has no observers.
 */
public abstract class TrashObservable implements Cloneable {
    ArrayList listeners = null;

    @Override
    public Object clone() {
        return this.copyState();
    }

    public void reset() {}

    public void addListener(TrashObserver listener) {
        if(this.listeners == null) {
            this.listeners = new ArrayList();
        }

        this.listeners.add(listener);
    }

    /**
     * Drops the list once it becomes empty, so getListeners returns null rather than an empty
     * list.
     */
    public void removeListener(TrashObserver listener) {
        if(this.listeners != null) {
            this.listeners.remove(listener);
            if(this.listeners.size() == 0) {
                this.listeners = null;
            }
        }

    }

    public ArrayList getListeners() {
        return this.listeners;
    }

    /**
     * Shallow clone with its own list holding the same observers, so changes to the copy's list do
     * not affect the original.
     */
    public TrashObservable copyState() {
        try {
            TrashObservable copy = (TrashObservable)super.clone();
            if(this.listeners != null) {
                ArrayList original = this.listeners;
                copy.listeners = new ArrayList();
                int size = original.size();

                for(int i = 0; i < size; ++i) {
                    copy.listeners.add((TrashObserver)original.get(i));
                }
            }

            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because this class implements Cloneable.
            throw new AssertionError();
        }
    }
}
