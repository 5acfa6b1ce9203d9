package com.dorviria.camera.jigsaw.model;

/**
 * How many photos a collage holds, and so which templates it offers.
 */
public enum PhotoCount {
    ONE_PHOTO, TWO_PHOTO, THREE_PHOTO, FOUR_PHOTO, FIVE_PHOTO, SIX_PHOTO, SEVEN_PHOTO, EIGHT_PHOTO, NINE_PHOTO;

    /**
     * The constant for 1 to 9 photos, null for any other count.
     */
    public static PhotoCount fromCount(int count) {
        return count >= 1 && count <= values().length ? values()[count - 1] : null;
    }
}
