/*
 * Pair of argument-free callbacks, one for save clicks and one for remove clicks.
 */
package com.zenvora.maillistquiter.event;

public interface SavePaneButtonsListener {
  public void saveButtonClicked();

  public void removeButtonClicked();
}
