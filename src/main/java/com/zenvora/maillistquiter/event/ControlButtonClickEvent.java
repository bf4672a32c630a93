/*
 * Event object pairing its source with the kind of control button clicked: 0 for Start, 1 for Stop.
 */
package com.zenvora.maillistquiter.event;

import java.util.EventObject;

public class ControlButtonClickEvent
    extends EventObject
{
  private int type;

  public ControlButtonClickEvent(Object source, int type)
  {
    super(source);
    this.type = type;
  }

  public int getType()
  {
    return type;
  }
}
