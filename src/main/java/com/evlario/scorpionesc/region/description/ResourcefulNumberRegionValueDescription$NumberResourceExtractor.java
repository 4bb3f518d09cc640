/*
 * Marker extractor type that adds no methods to the base resource extractor.
 */
package com.evlario.scorpionesc.region.description;

public interface ResourcefulNumberRegionValueDescription$NumberResourceExtractor extends ResourcefulRegionValueDescription.ResourceExtractor {

}
