/*
 * Marks a missing USB device permission and keeps the channel that raised it.
 */
package com.evlario.scorpionesc.channel;

class UsbChannel$PermissionException extends Exception {
  final UsbChannel channel;
  public UsbChannel$PermissionException(UsbChannel channel, String message){
    super(message);
    this.channel=channel;

  }
}
