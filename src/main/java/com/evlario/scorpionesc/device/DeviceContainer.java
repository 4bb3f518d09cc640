/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.evlario.scorpionesc.device;

public interface DeviceContainer {

}
