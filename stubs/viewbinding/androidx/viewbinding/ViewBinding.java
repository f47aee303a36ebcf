// Stand-in for androidx.databinding:viewbinding (served only by Google's repository, not Maven Central): the interface
// the hand-made binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
