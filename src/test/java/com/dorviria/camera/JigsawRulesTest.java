/*
 * Checks the count-to-enum mapping and that TemplateManager groups templates by slot count with
 * ids derived from their count and order.
 */
package com.dorviria.camera;

import com.dorviria.camera.jigsaw.TemplateManager;
import com.dorviria.camera.jigsaw.model.JigsawTemplate;
import com.dorviria.camera.jigsaw.model.PhotoCount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JigsawRulesTest {
    @Test
    public void fromCountCoversOneToNine() {
        // Both ends of the 1 to 9 range and one value past each end.
        assertNull(PhotoCount.fromCount(0));
        assertEquals(PhotoCount.ONE_PHOTO, PhotoCount.fromCount(1));
        assertEquals(PhotoCount.NINE_PHOTO, PhotoCount.fromCount(9));
        assertNull(PhotoCount.fromCount(10));
    }

    @Test
    public void templatesAreGroupedByCountInFileOrder() {
        TemplateManager manager = TemplateManager.getInstance(RuntimeEnvironment.getApplication());
        for (int count = 1; count <= 9; count++) {
            List<JigsawTemplate> templates = manager.getTemplates(PhotoCount.fromCount(count));
            for (int i = 0; i < templates.size(); i++) {
                assertEquals(count, templates.get(i).getNumOfSlots());
                // Id rule: count * 100 + position + 1, so the second two-photo template has id
                // 202.
                assertEquals(count * 100 + i + 1, templates.get(i).getId());
            }
        }
        // The two-photo group has exactly three templates.
        assertEquals(3, manager.getTemplates(PhotoCount.TWO_PHOTO).size());
    }
}
