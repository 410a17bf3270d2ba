// Stands in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime): DataBindingComponent.
package androidx.databinding;

/**
 * The component that a binding is made with. The app's bindings use static binding adapters only,
 * so it carries no adapter instances; bindings take it through and may get null.
 */
public interface DataBindingComponent {
}
