package de.talvano.common.gui;

/**
 * used for listening on wiz/dialog cancels<br>
 */
public interface DialogCanceledListener {
}
