// Stand-in for the GenSee SDK: the document surface, a plain view that shows the document's name and the current page number as text.
package com.gensee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class GSDocViewGx extends View {
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String title = "";
    private String pageText = "No document";

    public GSDocViewGx(Context context) {
        this(context, null);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
                getResources().getDisplayMetrics());
        titlePaint.setColor(Color.GRAY);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(14 * sp);
        pagePaint.setColor(Color.DKGRAY);
        pagePaint.setTextAlign(Paint.Align.CENTER);
        pagePaint.setTextSize(24 * sp);
        pagePaint.setFakeBoldText(true);
        setContentDescription(pageText);
    }

    /**
     * Shows page {@code page} (1-based) of {@code pageCount} of the document {@code docName};
     * a pageCount of 0 shows that there is no document.
     */
    public void showPage(String docName, int page, int pageCount) {
        if (pageCount <= 0) {
            title = "";
            pageText = "No document";
        } else {
            title = docName == null ? "" : docName;
            pageText = "Page " + page + " / " + pageCount;
        }
        setContentDescription(title.isEmpty() ? pageText : title + " - " + pageText);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (!title.isEmpty()) {
            canvas.drawText(title, cx, cy - pagePaint.getTextSize(), titlePaint);
        }
        canvas.drawText(pageText, cx, cy - (pagePaint.descent() + pagePaint.ascent()) / 2f, pagePaint);
    }
}
