// Written in place of the class the data-binding compiler generates for each app: the app
// declares no binding adapters that need instances, so the interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
