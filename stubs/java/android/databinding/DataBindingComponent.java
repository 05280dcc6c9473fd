// Stand-in for the data-binding runtime (normally generated): only the members this app calls.
package android.databinding;

public interface DataBindingComponent {
}
