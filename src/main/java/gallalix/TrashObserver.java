package gallalix;

/**
 * Callbacks for attaching to, updating and detaching from an observable.
 */
public interface TrashObserver {
    public void onAttach(TrashObservable trashObservable);

    public void onUpdate(TrashObservable trashObservable);

    public void onDetach(TrashObservable trashObservable);
}
