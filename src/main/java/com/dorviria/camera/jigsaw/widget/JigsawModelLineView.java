/*
 * Turns a template's point and polygon strings into Path objects, which JigsawModelLayout also
 * uses for drawing and hit-testing. The view draws a template's slot outlines, coloured by its
 * selected state.
 */
package com.dorviria.camera.jigsaw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.dorviria.camera.R;
import com.dorviria.camera.jigsaw.model.JigsawTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * A template's thumbnail: the outlines of its slots, in the selected colour when it is selected.
 */
public class JigsawModelLineView extends View {
    /**
     * The outlines sit 4 px in from the view's edge, matching the 4 px stroke, so the half of an
     * edge stroke outside the path is not cut off.
     */
    private static final int INSET = 4;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private JigsawTemplate templateEntity;

    public JigsawModelLineView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(INSET);
    }

    public JigsawTemplate getTemplateEntity() {
        return templateEntity;
    }

    public void setTemplateEntity(JigsawTemplate templateEntity) {
        this.templateEntity = templateEntity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour is chosen on every draw; View.setSelected redraws when the state changes.
        linePaint.setColor(getResources().getColor(isSelected() ? R.color.slot_selected : R.color.template_line));
        canvas.translate(INSET, INSET);
        // For example, a 144 px square view gives a 136x136 area drawn 4 px in.
        for (Path slot : slotPaths(templateEntity, getWidth() - 2 * INSET, getHeight() - 2 * INSET)) {
            canvas.drawPath(slot, linePaint);
        }
    }

    /**
     * The template's slots as closed polygons over a width x height area; slot i at index i.
     */
    public static List<Path> slotPaths(JigsawTemplate template, int width, int height) {
        // Split once; the polygons' corner numbers index into this array.
        String[] points = template.getPoints().split(";");
        List<Path> slots = new ArrayList<>();
        for (String polygon : template.getPolygons().split(";")) {
            Path path = new Path();
            String[] corners = polygon.split(",");
            for (int i = 0; i < corners.length; i++) {
                // For example, with points "0,0;1,0;1,1;0,1" over 100x50, corner 2 is "1,1", which
                // becomes (100, 50). trim allows spaces after commas. A bad index or number
                // throws.
                String[] xy = points[Integer.parseInt(corners[i].trim())].split(",");
                float x = Float.parseFloat(xy[0]) * width;
                float y = Float.parseFloat(xy[1]) * height;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // Joins the last corner back to the first.
            path.close();
            slots.add(path);
        }
        return slots;
    }
}
