/*
 * Loads jigsaw templates from the templates.xml asset and serves them grouped by slot count.
 * getInstance creates one instance with the application context on its first call, and the
 * constructor parses the asset into a static map that every caller shares. parseTemplates streams
 * the XML and builds one template per layout element from its numOfSlots attribute and its id,
 * points and polygons children. It then sorts the templates into nine lists keyed by one to nine
 * slots. A failed first load leaves the map null, and getTemplates then returns null for every
 * count.
 */
package com.dorviria.camera.jigsaw;

import android.content.Context;

import com.dorviria.camera.jigsaw.model.JigsawTemplate;
import com.dorviria.camera.jigsaw.model.PhotoCount;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TemplateManager {
    /**
     * When parsing succeeds, every count from one to nine has an entry, which is empty if no
     * template has that slot count.
     */
    private static HashMap<PhotoCount, List<JigsawTemplate>> templatesByCount;
    private static TemplateManager instance;

    private TemplateManager(Context context) {
        loadTemplates(context);
    }

    /**
     * The application context keeps the instance from holding on to the calling activity; only the
     * first call's context is used.
     */
    public static TemplateManager getInstance(Context context) {
        if (instance == null) {
            instance = new TemplateManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Calling this again re-reads the asset and replaces the shared map. An IOException is printed
     * and leaves the map as it was.
     */
    public static void loadTemplates(Context context) {
        try (InputStream inputStream = context.getAssets().open("templates.xml")) {
            templatesByCount = parseTemplates(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null before a successful load and for a count with no entry, for example a null
     * count.
     */
    public List<JigsawTemplate> getTemplates(PhotoCount count) {
        if (templatesByCount == null) {
            return null;
        } else {
            return templatesByCount.get(count);
        }
    }

    private static HashMap<PhotoCount, List<JigsawTemplate>> parseTemplates(InputStream inputStream) {
        List<JigsawTemplate> templates = new ArrayList<>();

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();

            // Holds the template being filled between a layout start tag and its end tag; id,
            // points or polygons tags that come before the first layout are ignored while it is
            // null.
            JigsawTemplate currentTemplate = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if (name != null && name.equals("layout")) {
                            currentTemplate = new JigsawTemplate();
                            // The numOfSlots attribute must hold a decimal integer.
                            currentTemplate.setNumOfSlots(Integer.parseInt(xmlPullParser.getAttributeValue(null, "numOfSlots")));
                        }

                        if (name != null && name.equals("id")) {
                            if (currentTemplate != null) {
                                // nextText returns the element's text and leaves the parser on its
                                // end tag, so the next() call below continues after this element.
                                currentTemplate.setId(Integer.parseInt(xmlPullParser.nextText()));
                            }
                        }

                        if (name != null && name.equals("points")) {
                            if (currentTemplate != null) {
                                currentTemplate.setPoints(xmlPullParser.nextText());
                            }
                        }

                        if (name != null && name.equals("polygons")) {
                            if (currentTemplate != null) {
                                currentTemplate.setPolygons(xmlPullParser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // the ending tag of a layout section, we just add it to the list
                        if (xmlPullParser.getName().equals("layout")) {
                            templates.add(currentTemplate);
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
            // A parse error makes loadTemplates store null, so getTemplates then returns null.
            return null;
        }

        // convert list to by count category map
        HashMap<PhotoCount, List<JigsawTemplate>> map = new HashMap<>();
        List<JigsawTemplate> onePhotoList = new ArrayList<>();
        List<JigsawTemplate> twoPhotoList = new ArrayList<>();
        List<JigsawTemplate> threePhotoList = new ArrayList<>();
        List<JigsawTemplate> fourPhotoList = new ArrayList<>();
        List<JigsawTemplate> fivePhotoList = new ArrayList<>();
        List<JigsawTemplate> sixPhotoList = new ArrayList<>();
        List<JigsawTemplate> sevenPhotoList = new ArrayList<>();
        List<JigsawTemplate> eightPhotoList = new ArrayList<>();
        List<JigsawTemplate> ninePhotoList = new ArrayList<>();

        for (JigsawTemplate template : templates) {
            // A template with a slot count outside 1 to 9 matches no case and is left out of the
            // map, for example one with numOfSlots 10.
            switch (template.getNumOfSlots()) {
                case 1:
                    onePhotoList.add(template);
                    break;
                case 2:
                    twoPhotoList.add(template);
                    break;
                case 3:
                    threePhotoList.add(template);
                    break;
                case 4:
                    fourPhotoList.add(template);
                    break;
                case 5:
                    fivePhotoList.add(template);
                    break;
                case 6:
                    sixPhotoList.add(template);
                    break;
                case 7:
                    sevenPhotoList.add(template);
                    break;
                case 8:
                    eightPhotoList.add(template);
                    break;
                case 9:
                    ninePhotoList.add(template);
                    break;
            }
        }

        // Putting all nine lists, even empty ones, means getTemplates returns an empty list rather
        // than null for a count without templates.
        map.put(PhotoCount.ONE_PHOTO, onePhotoList);
        map.put(PhotoCount.TWO_PHOTO, twoPhotoList);
        map.put(PhotoCount.THREE_PHOTO, threePhotoList);
        map.put(PhotoCount.FOUR_PHOTO, fourPhotoList);
        map.put(PhotoCount.FIVE_PHOTO, fivePhotoList);
        map.put(PhotoCount.SIX_PHOTO, sixPhotoList);
        map.put(PhotoCount.SEVEN_PHOTO, sevenPhotoList);
        map.put(PhotoCount.EIGHT_PHOTO, eightPhotoList);
        map.put(PhotoCount.NINE_PHOTO, ninePhotoList);

        return map;
    }
}
