// Stand-in for the skeleton-loading SkeletonRelativeLayout: records startLoading.
package aglibs.loading.skeleton.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SkeletonRelativeLayout extends RelativeLayout {
    public boolean loading;

    public SkeletonRelativeLayout(Context context) {
        super(context);
    }

    public SkeletonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sets a flag in this stub, while the library's layout shows its skeleton placeholders.
     */
    public void startLoading() {
        loading = true;
    }
}
