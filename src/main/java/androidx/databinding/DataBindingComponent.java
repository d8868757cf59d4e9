package androidx.databinding;

/** The interface that data binding's compiler generates; the app's bindings use no binding adapters of their own. */
public interface DataBindingComponent {
}
