/*
 * Kinds of status message; the Throwable constructor always uses ERROR.
 */
package de.talvano.common.actions;

public enum StatusMessageType {

  INFO,
  TOOLTIP,
  TOOLTIP_OFF,
  ERROR;
}
