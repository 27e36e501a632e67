/*
 * Calls rateApp on the connected screen for every rating change it receives. The value and
 * fromUser are ignored, so ratings set from code trigger it too.
 */
package app.ui;

import android.widget.RatingBar;

import de.renvolix.app.activity.ConnectedVpnActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ConnectedVpnActivity activity;

    public RatingChangeListener(ConnectedVpnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.activity.rateApp();
    }
}
