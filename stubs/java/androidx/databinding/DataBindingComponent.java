// Stand-in for the Android data-binding runtime: the component a binding may be given (it holds no adapters here).
package androidx.databinding;

public interface DataBindingComponent {
}
