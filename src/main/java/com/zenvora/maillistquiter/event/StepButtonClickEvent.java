/*
 * Event object pairing its source with the index of the clicked step.
 */
package com.zenvora.maillistquiter.event;

import java.util.EventObject;

public class StepButtonClickEvent
    extends EventObject
{
  private int stepIndex;

  /**
   * Any int is stored as given, negative values included.
   */
  public StepButtonClickEvent(Object source, int stepIndex)
  {
    super(source);
    this.stepIndex = stepIndex;
  }

  public int getStepIndex()
  {
    return stepIndex;
  }
}
