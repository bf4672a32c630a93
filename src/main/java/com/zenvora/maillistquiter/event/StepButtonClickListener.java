/*
 * Single-method EventListener contract receiving a StepButtonClickEvent that carries the step
 * index.
 */
package com.zenvora.maillistquiter.event;

import java.util.EventListener;

public interface StepButtonClickListener
    extends EventListener
{
  public void stepButtonClicked(StepButtonClickEvent event);
}
