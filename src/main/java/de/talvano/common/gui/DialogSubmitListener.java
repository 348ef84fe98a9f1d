package de.talvano.common.gui;

/**
 *
 * DialogSubmitListener
 *used for listening on wiz/dialog submits<br>
 */
public interface DialogSubmitListener {
    /**
     * The dialog was submitted with OK, and submitDialog() accepted its input.
     */
    void dialogSubmitted();
}
