package de.talvano.common.gui;

/**
 * used for listening on wiz/dialog cancels<br>
 */
public interface DialogCanceledListener {
    /**
     * The dialog was canceled (Cancel, Escape or closing the window).
     */
    void dialogCanceled();
}
