package gallalix;

/**
 * No-op defaults, so subclasses override only the callbacks they need.
 */
public abstract class TrashObserverAdapter implements TrashObserver {
    @Override
    public void onAttach(TrashObservable trashObservable) {}

    @Override
    public void onUpdate(TrashObservable trashObservable) {}

    @Override
    public void onDetach(TrashObservable trashObservable) {}
}
