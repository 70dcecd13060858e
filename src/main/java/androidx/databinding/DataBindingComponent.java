package androidx.databinding;

/** Generated in the app by the data binding compiler, which this build does not run; the app sets no components. */
public interface DataBindingComponent {
}
