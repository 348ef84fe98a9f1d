/*
 * Holds one progress report from an action: percent, state, title and message; toString renders
 * percent 50, title "Copy", message "done" as "50% Copy: done".
 */
package de.talvano.common.actions;

/** struct holding messages from action runner
 *
 */
public final class Progress
{
  public int state;
  public int percent;
  String title;
  public String message;
  private AbstractAction.ActionResult result = null;

  Progress()
  {
  }

  /**
   * Builds a cancel report that is marked as complete, at 100 percent.
   */
  public static Progress createCancel(String message)
  {
    Progress p = new Progress();
    p.message = message;
    p.percent = 100;
    p.state = 4;
    return p;
  }

  public final String toString()
  {
    return percent + "% " + title + ": " + message;
  }
}
