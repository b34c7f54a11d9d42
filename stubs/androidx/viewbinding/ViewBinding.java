// Stand-in for androidx.viewbinding.ViewBinding (AndroidX view binding runtime, not served by any registry here).
package androidx.viewbinding;

import android.view.View;

/** Implemented by every generated binding class: gives the root view of the bound layout. */
public interface ViewBinding {
    View getRoot();
}
