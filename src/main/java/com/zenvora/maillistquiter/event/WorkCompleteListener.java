/*
 * EventListener with one argument-free callback signalling that some work has finished.
 */
package com.zenvora.maillistquiter.event;

import java.util.EventListener;

public interface WorkCompleteListener extends EventListener {
  public void workCompleted();
}
