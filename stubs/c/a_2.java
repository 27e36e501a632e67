// Stand-in for the skeleton-loading start runnable.
package c;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

public class a_2 implements Runnable {
    private final SkeletonRelativeLayout layout;

    public a_2(SkeletonRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.startLoading();
    }
}
