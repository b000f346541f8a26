package android.databinding;

/**
 * Holds the instance binding adapters of this app. All of its binding adapters are static, so it
 * has no members.
 */
public interface DataBindingComponent {
}
