package de.talvano.common.gui;

/**
 *
 * DialogSubmitListener
 *used for listening on wiz/dialog submits<br>
 */
public interface DialogSubmitListener {
}
