// Stand-in for MaterialUnixGraph's LineGraph: draws each series as a plain polyline.
package com.velli20.materialunixgraph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class LineGraph extends View {
    public final ArrayList<y7.b_2> J = new ArrayList<>();
    public ArrayList<b_2> K = new ArrayList<>();
    private float max = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public static class b_2 {
        public final y7.b_2 a;

        public b_2(y7.b_2 a) {
            this.a = a;
        }
    }

    public LineGraph(Context context) {
        super(context);
    }

    public LineGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxVerticalAxisValue(float max) {
        this.max = max;
        invalidate();
    }

    public void a(y7.b_2 series) {
        J.add(series);
        if (K != null) {
            K.add(new b_2(series));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        float w = getWidth(), h = getHeight(), m = max > 0 ? max : 1f;
        for (y7.b_2 s : J) {
            if (s.a.isEmpty()) continue;
            long lo = Long.MAX_VALUE, hi = Long.MIN_VALUE;
            for (y7.c_2 p : s.a) {
                lo = Math.min(lo, p.a);
                hi = Math.max(hi, p.a);
            }
            float span = hi > lo ? hi - lo : 1f;
            Path path = new Path();
            for (int i = 0; i < s.a.size(); i++) {
                y7.c_2 p = s.a.get(i);
                float x = w * (p.a - lo) / span, y = h - h * Math.min(p.b, m) / m;
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setColor(s.b);
            paint.setStrokeWidth(s.c);
            canvas.drawPath(path, paint);
        }
    }
}
