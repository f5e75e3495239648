package androidx.databinding;

/**
 * The binding component the data-binding compiler would generate for the app. Every binding
 * adapter in the app is static, so it has no getters.
 */
public interface DataBindingComponent {
}
