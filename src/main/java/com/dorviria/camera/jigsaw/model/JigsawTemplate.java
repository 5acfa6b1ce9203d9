package com.dorviria.camera.jigsaw.model;

/**
 * One collage layout. points holds "x,y" pairs separated by ";", as fractions (0 to 1) of the
 * collage's width and height. polygons holds one slot per group, groups separated by ";", each the
 * comma-separated indexes of its corners in points, in order round the slot; slot i shows photo i.
 */
public class JigsawTemplate {
    private int id;
    private int numOfSlots;
    private String points;
    private String polygons;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumOfSlots() {
        return numOfSlots;
    }

    public void setNumOfSlots(int numOfSlots) {
        this.numOfSlots = numOfSlots;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPolygons() {
        return polygons;
    }

    public void setPolygons(String polygons) {
        this.polygons = polygons;
    }
}
