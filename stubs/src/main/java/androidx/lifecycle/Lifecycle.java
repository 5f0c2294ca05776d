// Stand-in for AndroidX lifecycle-common's Lifecycle, which isn't served here: blankj utilcode 1.30.7
// (UtilsActivityLifecycleImpl, registered once any blankj utility starts) names the Event constants of the
// activity callbacks it forwards; nothing else of it is used.
package androidx.lifecycle;

public abstract class Lifecycle {

    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
