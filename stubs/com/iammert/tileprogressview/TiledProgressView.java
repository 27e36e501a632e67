// Stand-in for TiledProgressView: a plain bar filled up to the progress.
package com.iammert.tileprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TiledProgressView extends View {
    public float progress;
    private int color, loadingColor;
    private final Paint paint = new Paint();

    public TiledProgressView(Context context) {
        super(context);
    }

    public TiledProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float p) {
        progress = Math.max(0f, Math.min(100f, p));
        invalidate();
    }

    public void setColorRes(int colorRes) {
        color = getContext().getColor(colorRes);
        invalidate();
    }

    public void setLoadingColorRes(int colorRes) {
        loadingColor = getContext().getColor(colorRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
        paint.setColor(loadingColor);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
