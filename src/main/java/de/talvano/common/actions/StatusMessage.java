/*
 * Immutable status message with a type, a message text and a creation timestamp. HTML text is
 * reduced to a single line of plain text before storing, and the Throwable variant is always of
 * type ERROR.
 */
package de.talvano.common.actions;

import de.talvano.common.Intl;
import de.talvano.common.Stuff;

public final class StatusMessage
{
  private StatusMessageType type;
  private String message;
  private long ts;

  static
  {
    new StatusMessage(StatusMessageType.TOOLTIP_OFF, "off");
  }
  
  public StatusMessage(String message)
  {
    this(StatusMessageType.INFO, message);
  }

  public StatusMessage(StatusMessageType type, String message)
  {
    this.type = type;
    // Only HTML content is stripped; newlines are removed so the result stays on one status line.
    // A null message is stored as null.
    if ((message != null) && Stuff.getContentType(message).equals("text/html"))
    {
      this.message = Stuff.stripHtmlForStatusMessage(message).replaceAll("\n", "");
    }
    else
    {
      this.message = message;
    }
    this.ts = System.currentTimeMillis();
  }

  /**
   * e must not be null because its message is read. The stored text is the message, a localised
   * reason label and the throwable's message, joined by newlines.
   */
  public StatusMessage(String message, Throwable e)
  {
    this.type = StatusMessageType.ERROR;
    if ((message != null) && Stuff.getContentType(message).equals("text/html"))
    {
      message = Stuff.stripHtmlForStatusMessage(message).replaceAll("\n", "");
    }
    this.message = message + " \n" + Intl.intl("actionrunner.in.statusmsg.reason") + "\n" +
      e.getMessage();
    this.ts = System.currentTimeMillis();
  }

  public final String getMessage()
  {
    return message;
  }

  public final StatusMessageType getType()
  {
    return type;
  }

  /**
   * Only the message text takes part, through Intl.equals; type and timestamp are ignored, so an
   * INFO and an ERROR with the same text are equal.
   */
  public final boolean equals(Object object)
  {
    if (object == null)
      return false;
    if (!object.getClass().equals(this.getClass()))
      return false;
    StatusMessage status = (StatusMessage) object;
    return Intl.equals(message, status.message);
  }
}
