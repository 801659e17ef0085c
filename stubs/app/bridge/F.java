// Stand-in for the Application base that the app's native protection layer supplies; that layer is
// not in the tree. It adds nothing to android.app.Application.
package app.bridge;

import android.app.Application;

public class F extends Application {
}
