package androidx.databinding;

/**
 * The binding-adapter component of this app. The Android build generates this interface into every
 * app that uses data binding; it declares one getter per class with instance binding adapters.
 * This app has none, so it is empty.
 */
public interface DataBindingComponent {
}
