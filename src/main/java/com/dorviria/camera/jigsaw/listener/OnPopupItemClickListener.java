package com.dorviria.camera.jigsaw.listener;

/**
 * Takes a tap on one of the selected slot's popup actions.
 */
public interface OnPopupItemClickListener {
    enum PopupItem {
        exchange, rotate, overturn
    }

    void onPopupItemClick(PopupItem item);
}
