/*
 * Builds template objects for a photo count from the templates TemplateManager has loaded.
 * createModelViews makes one preview line view per template, in loaded order, for the template
 * strip. getDefaultTemplate picks the first template. When no list is available, createModelViews
 * returns an empty list, and getDefaultTemplate returns null; it also returns null for a null
 * count or an empty list.
 */
package com.dorviria.camera.jigsaw;

import android.content.Context;

import com.dorviria.camera.jigsaw.model.JigsawTemplate;
import com.dorviria.camera.jigsaw.model.PhotoCount;
import com.dorviria.camera.jigsaw.widget.JigsawModelLineView;

import java.util.ArrayList;
import java.util.List;

public class JigsawModelFactory {

    public static List<JigsawModelLineView> createModelViews(Context context, PhotoCount count) {
        List<JigsawModelLineView> list = new ArrayList<>();
        List<JigsawTemplate> templateEntityList = TemplateManager.getInstance(context).getTemplates(count);
        if (templateEntityList != null) {
            for (JigsawTemplate templateEntity : templateEntityList) {
                JigsawModelLineView jigsawModelLineView = new JigsawModelLineView(context);
                jigsawModelLineView.setTemplateEntity(templateEntity);
                list.add(jigsawModelLineView);
            }
        }

        return list;
    }

    public static JigsawTemplate getDefaultTemplate(Context context, PhotoCount count) {
        JigsawTemplate defaultTemplate = null;
        if (count != null) {
            List<JigsawTemplate> allTemplates = TemplateManager.getInstance(context).getTemplates(count);
            if (allTemplates != null && allTemplates.size() > 0) {
                // The first template in file order becomes the default, so it matches the first
                // view that createModelViews builds.
                defaultTemplate = allTemplates.get(0);
            }
        }
        return defaultTemplate;
    }
}
