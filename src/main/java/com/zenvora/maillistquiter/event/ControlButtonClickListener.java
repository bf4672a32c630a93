/*
 * Single-method EventListener contract that receives a ControlButtonClickEvent for each reported
 * click.
 */
package com.zenvora.maillistquiter.event;

import java.util.EventListener;

public interface ControlButtonClickListener
    extends EventListener
{
  public void controlButtonClicked(ControlButtonClickEvent event);
}
