/*
 * Callback pair that passes a drag start flag and a delete flag to listeners.
 */
package com.ixvera.fishpeer.ui.mine.listener;

public interface DragListener {
    void dragState(boolean isStart);
    void deleteState(boolean isDelete);
}
