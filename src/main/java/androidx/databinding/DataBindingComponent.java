package androidx.databinding;

/** What the data binding compiler generates in the app: the component type of the bindings (no binding adapters here). */
public interface DataBindingComponent {
}
