package androidx.databinding;

/**
 * The per-app component that the bindings take: the app declares no binding adapters with
 * instance methods, so it has no getters.
 */
public interface DataBindingComponent {
}
